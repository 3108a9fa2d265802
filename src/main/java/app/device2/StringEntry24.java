/*
 * Singleton subtype of StringTableState, shared through its INSTANCE field.
 */
package app.device2;

public final class StringEntry24 extends StringTableState {
    public static final StringEntry24 INSTANCE = new StringEntry24();
}
