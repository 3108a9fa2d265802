/*
 * Singleton subtype of ResultBase, shared through its INSTANCE field; adds no members.
 */
package app.device2;

public final class CallLogsFragmentBinding extends ResultBase {
    public static final CallLogsFragmentBinding INSTANCE = new CallLogsFragmentBinding();
}
