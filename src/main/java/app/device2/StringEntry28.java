/*
 * Singleton subtype of StringTableState, shared through its INSTANCE field.
 */
package app.device2;

public final class StringEntry28 extends StringTableState {
    public static final StringEntry28 INSTANCE = new StringEntry28();
}
