/*
 * Singleton subtype of StringTableState, shared through its INSTANCE field.
 */
package app.device2;

public final class StringEntry38 extends StringTableState {
    public static final StringEntry38 INSTANCE = new StringEntry38();
}
