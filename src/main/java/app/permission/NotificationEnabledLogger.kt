package app.permission

/**
 ** Represents the NotificationEnabledLogger class, it models a closure which
 ** prints the Log for the permission tracker.
 ** @property isNotificationEnabled represents the current state of the notification permission.

 ** Returns String in the format — Core_PermissionTracker trackNotificationPermissionState() :
 ** isNotificationEnabled: $isNotificationEnabled.
 **/

internal class NotificationEnabledLogger(private val isNotificationEnabled: Boolean) : () -> String {
    /**
     * Only called lazily through the logger's print block, so the flag is captured at construction
     * time, not at print time.
     */
    override fun invoke(): String {
        return "Core_PermissionTracker trackNotificationPermissionState() : " +
            "isNotificationEnabled: $isNotificationEnabled"
    }
}
