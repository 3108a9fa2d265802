/*
 * Singleton subtype of StringTableState, shared through its INSTANCE field.
 */
package app.device2;

public final class StringEntry4 extends StringTableState {
    public static final StringEntry4 INSTANCE = new StringEntry4();
}
