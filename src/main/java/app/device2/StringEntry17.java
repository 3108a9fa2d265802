/*
 * Singleton subtype of StringTableState, shared through its INSTANCE field.
 */
package app.device2;

public final class StringEntry17 extends StringTableState {
    public static final StringEntry17 INSTANCE = new StringEntry17();
}
