/*
 * Singleton subtype of StringTableState, shared through its INSTANCE field.
 */
package app.device2;

public final class StringEntry26 extends StringTableState {
    public static final StringEntry26 INSTANCE = new StringEntry26();
}
