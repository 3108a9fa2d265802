/*
 * Singleton subtype of StringTableState, shared through its INSTANCE field.
 */
package app.device2;

public final class StringEntry12 extends StringTableState {
    public static final StringEntry12 INSTANCE = new StringEntry12();
}
