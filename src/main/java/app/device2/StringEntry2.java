/*
 * Singleton subtype of StringTableState, shared through its INSTANCE field.
 */
package app.device2;

public final class StringEntry2 extends StringTableState {
    public static final StringEntry2 INSTANCE = new StringEntry2();
}
