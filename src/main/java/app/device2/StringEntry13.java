/*
 * Singleton subtype of StringTableState, shared through its INSTANCE field.
 */
package app.device2;

public final class StringEntry13 extends StringTableState {
    public static final StringEntry13 INSTANCE = new StringEntry13();
}
