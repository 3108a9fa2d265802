/*
 * Singleton subtype of StringTableState, shared through its INSTANCE field.
 */
package app.device2;

public final class StringEntry22 extends StringTableState {
    public static final StringEntry22 INSTANCE = new StringEntry22();
}
