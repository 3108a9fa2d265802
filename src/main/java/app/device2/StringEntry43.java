/*
 * Singleton subtype of StringTableState, shared through its INSTANCE field.
 */
package app.device2;

public final class StringEntry43 extends StringTableState {
    public static final StringEntry43 INSTANCE = new StringEntry43();
}
