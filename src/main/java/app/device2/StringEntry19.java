/*
 * Singleton subtype of StringTableState, shared through its INSTANCE field.
 */
package app.device2;

public final class StringEntry19 extends StringTableState {
    public static final StringEntry19 INSTANCE = new StringEntry19();
}
