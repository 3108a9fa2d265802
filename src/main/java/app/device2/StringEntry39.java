/*
 * Singleton subtype of StringTableState, shared through its INSTANCE field.
 */
package app.device2;

public final class StringEntry39 extends StringTableState {
    public static final StringEntry39 INSTANCE = new StringEntry39();
}
