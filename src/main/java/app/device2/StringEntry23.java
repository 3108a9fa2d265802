/*
 * Singleton subtype of StringTableState, shared through its INSTANCE field.
 */
package app.device2;

public final class StringEntry23 extends StringTableState {
    public static final StringEntry23 INSTANCE = new StringEntry23();
}
