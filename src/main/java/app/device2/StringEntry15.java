/*
 * Singleton subtype of StringTableState, shared through its INSTANCE field.
 */
package app.device2;

public final class StringEntry15 extends StringTableState {
    public static final StringEntry15 INSTANCE = new StringEntry15();
}
