/*
 * Singleton subtype of StringTableState, shared through its INSTANCE field.
 */
package app.device2;

public final class StringEntry33 extends StringTableState {
    public static final StringEntry33 INSTANCE = new StringEntry33();
}
