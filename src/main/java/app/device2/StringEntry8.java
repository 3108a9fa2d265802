/*
 * Singleton subtype of StringTableState, shared through its INSTANCE field.
 */
package app.device2;

public final class StringEntry8 extends StringTableState {
    public static final StringEntry8 INSTANCE = new StringEntry8();
}
