/*
 * Singleton subtype of StringTableState, shared through its INSTANCE field.
 */
package app.device2;

public final class StringEntry34 extends StringTableState {
    public static final StringEntry34 INSTANCE = new StringEntry34();
}
