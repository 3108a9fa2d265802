/*
 * Singleton subtype of StringTableState, shared through its INSTANCE field.
 */
package app.device2;

public final class StringEntry37 extends StringTableState {
    public static final StringEntry37 INSTANCE = new StringEntry37();
}
