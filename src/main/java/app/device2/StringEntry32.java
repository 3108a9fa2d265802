/*
 * Singleton subtype of StringTableState, shared through its INSTANCE field.
 */
package app.device2;

public final class StringEntry32 extends StringTableState {
    public static final StringEntry32 INSTANCE = new StringEntry32();
}
