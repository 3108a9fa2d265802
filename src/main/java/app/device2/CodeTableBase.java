/*
 * Singleton subtype of Marker, shared through its INSTANCE field; adds no members.
 */
package app.device2;

public final class CodeTableBase extends Marker {
    public static final CodeTableBase INSTANCE = new CodeTableBase();
}
