/*
 * Singleton subtype of StringTableState, shared through its INSTANCE field.
 */
package app.device2;

public final class StringEntry30 extends StringTableState {
    public static final StringEntry30 INSTANCE = new StringEntry30();
}
