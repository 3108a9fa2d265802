/*
 * Singleton subtype of InAppHandler, shared through its INSTANCE field; adds no members.
 */
package app.device2;

public final class TriggeredInAppHandler extends InAppHandler {
    public static final TriggeredInAppHandler INSTANCE = new TriggeredInAppHandler();
}
