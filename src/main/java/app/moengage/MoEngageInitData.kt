/*
 * Holds the app key, application and excluded-activity set that MoEngageManager needs to start the
 * SDK, plus two notification icon resource ids, with value-style equality and a readable string
 * form.
 */
package app.moengage

import com.app.velvilix.R
import com.app.velvilix.VelvilixApp

/**
 * Keeps the caller's set itself, so when MoEngageManager adds activities to it, the set the caller
 * passed in grows too.
 */
class MoEngageInitData(
    val appKey: String,
    val application: VelvilixApp,
    val excludedAdsActivities: MutableSet<Class<*>>
) {
    // drawable resource ids
    val notificationSmallIcon = R.drawable.moengage_notification_small_icon
    val notificationLargeIcon = R.drawable.moengage_notification_large_icon

    /**
     * Compares only appKey, application and the activity set; the icon ids are the same resource
     * constants in every instance, so leaving them out does not change the result.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MoEngageInitData) return false

        return appKey == other.appKey &&
                application == other.application &&
                excludedAdsActivities == other.excludedAdsActivities
    }

    /**
     * Folds each field in with the usual multiply-by-31 step.
     */
    override fun hashCode(): Int {
        var result = appKey.hashCode()
        result = 31 * result + application.hashCode()
        result = 31 * result + notificationSmallIcon
        result = 31 * result + notificationLargeIcon
        result = 31 * result + excludedAdsActivities.hashCode()
        return result
    }

    override fun toString(): String {
        return "MoEngageInitializationData(" +
                "key=$appKey, " +
                "application=$application, " +
                "notificationSmallIcon=$notificationSmallIcon, " +
                "notificationLargeIcon=$notificationLargeIcon, " +
                "excludedAdsActivities=$excludedAdsActivities" +
                ")"
    }
}
