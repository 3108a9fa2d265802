/*
 * Singleton subtype of StringTableState, shared through its INSTANCE field.
 */
package app.device2;

public final class StringEntry9 extends StringTableState {
    public static final StringEntry9 INSTANCE = new StringEntry9();
}
