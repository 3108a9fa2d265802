package app.permission

/**
 ** Represents the DataSyncTriggerLogger class, it models a closure which
 ** invokes to log the trigger sync logs.
 **/
internal class DataSyncTriggerLogger : () -> String {

    override fun invoke(): String {
        return "Core_PermissionTracker trackNotificationPermissionState() : " +
            "triggering data sync."
    }

    companion object {
        /**
         * Holds no state, so a single shared instance serves every caller.
         */
        internal val instance = DataSyncTriggerLogger()
    }
}
