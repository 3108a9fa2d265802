/*
 * Singleton subtype of StringTableState, shared through its INSTANCE field.
 */
package app.device2;

public final class StringEntry16 extends StringTableState {
    public static final StringEntry16 INSTANCE = new StringEntry16();
}
