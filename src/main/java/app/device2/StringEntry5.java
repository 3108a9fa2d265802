/*
 * Singleton subtype of StringTableState, shared through its INSTANCE field.
 */
package app.device2;

public final class StringEntry5 extends StringTableState {
    public static final StringEntry5 INSTANCE = new StringEntry5();
}
