package app.notification.settings

import app.call.SecureSettings
import app.settings.notifications.NotificationCategory

/**
 * Persists a vibration pattern under the preference for its category; messages and any other
 * category share the message setting.
 */
class VibrationPatternSaver(
    private val notificationCategory: NotificationCategory,
    private val preferenceManager: SecureSettings
) : (LongArray) -> Unit {

    override fun invoke(pattern: LongArray) {
        // Stores the pattern passed in
        val result = pattern
        when (notificationCategory) {
            // A null pattern is stored as an empty array, so the stored value is never null.
            NotificationCategory.CALLS -> preferenceManager.setCallVibration(result ?: LongArray(0))
            NotificationCategory.GROUPS -> preferenceManager.setGroupMessageVibration(result ?: LongArray(0))
            else -> preferenceManager.setMessageVibration(result ?: LongArray(0))
        }
    }
}
