/*
 * Singleton subtype of StringTableState, shared through its INSTANCE field.
 */
package app.device2;

public final class StringEntry25 extends StringTableState {
    public static final StringEntry25 INSTANCE = new StringEntry25();
}
