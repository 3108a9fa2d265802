/*
 * Singleton subtype of StringTableState, shared through its INSTANCE field.
 */
package app.device2;

public final class StringEntry3 extends StringTableState {
    public static final StringEntry3 INSTANCE = new StringEntry3();
}
