/*
 * Singleton subtype of StringTableState, shared through its INSTANCE field.
 */
package app.device2;

public final class StringEntry14 extends StringTableState {
    public static final StringEntry14 INSTANCE = new StringEntry14();
}
