/*
 * Singleton subtype of ConfigState, shared through its INSTANCE field; adds no members.
 */
package app.device2;

public final class DefaultSettings extends ConfigState {
    public static final DefaultSettings INSTANCE = new DefaultSettings();
}
