/*
 * Singleton subtype of StringTableState, shared through its INSTANCE field.
 */
package app.device2;

public final class StringEntry45 extends StringTableState {
    public static final StringEntry45 INSTANCE = new StringEntry45();
}
