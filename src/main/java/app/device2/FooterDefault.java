/*
 * Singleton subtype of FooterBinding, shared through its INSTANCE field; adds no members.
 */
package app.device2;

public final class FooterDefault extends FooterBinding {
    public static final FooterDefault INSTANCE = new FooterDefault();
}
