package app.permission

/**
 ** Represents the NotificationStateLogger class, it models a closure which
 ** prints the Log for the permission tracker.
 ** @property shouldIgnoreCachedValue represents whether the check should ignore cached value or not.
 ** @property shouldTriggerSync represents the whether sdk should trigger the sync or not.

 ** Returns String in the format — Core_PermissionTracker trackNotificationPermissionState() :
 ** shouldIgnoreCachedValue: $shouldIgnoreCachedValue, shouldTriggerSync: $shouldTriggerSync.
 **/

internal class NotificationStateLogger(
    val shouldIgnoreCachedValue: Boolean,
    val shouldTriggerSync: Boolean
) : () -> String {
    /**
     * Built only when the logger calls the closure, so constructing an instance costs nothing if
     * the message is never printed.
     */
    override fun invoke(): String {
        return "Core_PermissionTracker trackNotificationPermissionState() : " +
            "shouldIgnoreCachedValue: $shouldIgnoreCachedValue, shouldTriggerSync: $shouldTriggerSync"
    }
}
