/*
 * Singleton subtype of ResultBase, shared through its INSTANCE field; adds no members.
 */
package app.device2;

public final class NavControllerUtils extends ResultBase {
    public static final NavControllerUtils INSTANCE = new NavControllerUtils();
}
