/*
 * Singleton subtype of StringTableState, shared through its INSTANCE field.
 */
package app.device2;

public final class StringEntry20 extends StringTableState {
    public static final StringEntry20 INSTANCE = new StringEntry20();
}
