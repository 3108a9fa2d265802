/*
 * Singleton subtype of StringTableState, shared through its INSTANCE field.
 */
package app.device2;

public final class StringEntry18 extends StringTableState {
    public static final StringEntry18 INSTANCE = new StringEntry18();
}
