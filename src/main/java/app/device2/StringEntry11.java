/*
 * Singleton subtype of StringTableState, shared through its INSTANCE field.
 */
package app.device2;

public final class StringEntry11 extends StringTableState {
    public static final StringEntry11 INSTANCE = new StringEntry11();
}
