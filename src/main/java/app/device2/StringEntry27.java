/*
 * Singleton subtype of StringTableState, shared through its INSTANCE field.
 */
package app.device2;

public final class StringEntry27 extends StringTableState {
    public static final StringEntry27 INSTANCE = new StringEntry27();
}
