/*
 * Singleton subtype of StringTableState, shared through its INSTANCE field.
 */
package app.device2;

public final class StringEntry21 extends StringTableState {
    public static final StringEntry21 INSTANCE = new StringEntry21();
}
