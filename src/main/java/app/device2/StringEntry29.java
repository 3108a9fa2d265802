/*
 * Singleton subtype of StringTableState, shared through its INSTANCE field.
 */
package app.device2;

public final class StringEntry29 extends StringTableState {
    public static final StringEntry29 INSTANCE = new StringEntry29();
}
