/*
 * Singleton subtype of StringTableState, shared through its INSTANCE field.
 */
package app.device2;

public final class StringEntry41 extends StringTableState {
    public static final StringEntry41 INSTANCE = new StringEntry41();
}
