/*
 * Singleton subtype of StringTableState, shared through its INSTANCE field.
 */
package app.device2;

public final class StringEntry42 extends StringTableState {
    public static final StringEntry42 INSTANCE = new StringEntry42();
}
