/*
 * Singleton subtype of StringTableState, shared through its INSTANCE field.
 */
package app.device2;

public final class StringEntry1 extends StringTableState {
    public static final StringEntry1 INSTANCE = new StringEntry1();
}
