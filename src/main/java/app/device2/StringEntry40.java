/*
 * Singleton subtype of StringTableState, shared through its INSTANCE field.
 */
package app.device2;

public final class StringEntry40 extends StringTableState {
    public static final StringEntry40 INSTANCE = new StringEntry40();
}
