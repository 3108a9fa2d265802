/*
 * Singleton subtype of StringTableState, shared through its INSTANCE field.
 */
package app.device2;

public final class StringEntry35 extends StringTableState {
    public static final StringEntry35 INSTANCE = new StringEntry35();
}
