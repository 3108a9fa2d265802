/*
 * Singleton subtype of StringTableState, shared through its INSTANCE field.
 */
package app.device2;

public final class StringEntry31 extends StringTableState {
    public static final StringEntry31 INSTANCE = new StringEntry31();
}
