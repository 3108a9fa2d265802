/*
 * Singleton subtype of StringTableState, shared through its INSTANCE field.
 */
package app.device2;

public final class StringEntry10 extends StringTableState {
    public static final StringEntry10 INSTANCE = new StringEntry10();
}
