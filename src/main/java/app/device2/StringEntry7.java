/*
 * Singleton subtype of StringTableState, shared through its INSTANCE field.
 */
package app.device2;

public final class StringEntry7 extends StringTableState {
    public static final StringEntry7 INSTANCE = new StringEntry7();
}
