/*
 * Singleton subtype of StringTableState, shared through its INSTANCE field.
 */
package app.device2;

public final class StringEntry6 extends StringTableState {
    public static final StringEntry6 INSTANCE = new StringEntry6();
}
