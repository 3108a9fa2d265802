/*
 * Singleton subtype of StringTableState, shared through its INSTANCE field.
 */
package app.device2;

public final class StringEntry36 extends StringTableState {
    public static final StringEntry36 INSTANCE = new StringEntry36();
}
