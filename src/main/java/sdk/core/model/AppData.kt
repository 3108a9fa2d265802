package sdk.core.model

/**
 * The data of a tracked action (an event or a user attribute) that [sdk.core.notifier.LogoutState]
 * and the action notifier pass on to observers. The tree holds only the classes that pass it on;
 * its own members are not in the tree.
 */
class AppData
