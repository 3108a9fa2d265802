/*
 * Singleton subtype of StringTableState, shared through its INSTANCE field.
 */
package app.device2;

public final class StringEntry44 extends StringTableState {
    public static final StringEntry44 INSTANCE = new StringEntry44();
}
