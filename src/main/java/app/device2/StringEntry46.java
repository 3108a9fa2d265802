/*
 * Singleton subtype of StringTableState, shared through its INSTANCE field.
 */
package app.device2;

public final class StringEntry46 extends StringTableState {
    public static final StringEntry46 INSTANCE = new StringEntry46();
}
