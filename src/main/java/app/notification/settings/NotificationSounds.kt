/*
 * Reads per-category notification preferences from secure settings: whether a tone plays, which
 * sound URI to use, and which vibration pattern applies. Stored URIs pass through
 * parseNotificationUri, which maps SILENT to null and empty values to a default sound. A null
 * category yields an enabled tone and no URI, and it uses the message vibration key.
 */
package app.notification.settings

import android.net.Uri
import android.provider.Settings
import app.call.SecureSettings
import app.settings.notifications.NotificationCategory
import app.settings.notifications.NotificationCategory.CALLS
import app.settings.notifications.NotificationCategory.GROUPS
import app.settings.notifications.NotificationCategory.MESSAGES

object NotificationSounds {

    /**
     * Calls always report an enabled tone, while messages and groups read their own on/off flags.
     */
    fun isToneEnabled(category: NotificationCategory?, preferenceManager: SecureSettings): Boolean {
        return when(category) {
            CALLS -> true
            MESSAGES -> preferenceManager.isFlagEnabledByDefault("is_message_tone_on_off")
            GROUPS -> preferenceManager.isFlagEnabledByDefault("is_group_message_tone_on_off")
            else -> true
        }
    }

    fun getNotificationUri(category: NotificationCategory?, preferenceManager: SecureSettings): Uri? {
        return when(category) {
            CALLS -> parseNotificationUri(preferenceManager.readEncrypted("call_notification_uri", true), true)
            MESSAGES -> parseNotificationUri(preferenceManager.readEncrypted("message_notification_uri", true), false)
            GROUPS -> parseNotificationUri(preferenceManager.readEncrypted("group_message_notification_uri", true), false)
            else -> null
        }
    }

    /**
     * MESSAGES and a null category both use the message key, and a missing stored array falls back
     * to VibrationPattern.Default.
     */
    fun getVibrationPattern(category: NotificationCategory?, preferenceManager: SecureSettings): LongArray {
        return when(category) {
            CALLS -> preferenceManager.getLongArray("call_notification_vibration")
            GROUPS -> preferenceManager.getLongArray("group_message_notification_vibration")
            else -> preferenceManager.getLongArray("message_notification_vibration")
        } ?: VibrationPattern.Default.arrayOfVibrationPattern
    }

    /**
     * Example: SILENT gives null, meaning no sound. A null or empty value gives the system default
     * ringtone when forCalls is true, or the app's bundled notification resource when it is false.
     * Any other text is parsed as it is.
     */
    fun parseNotificationUri(uriAsText: String?, forCalls: Boolean): Uri? {
        return when {
            uriAsText == "SILENT" -> null
            uriAsText.isNullOrEmpty() -> {
                val defaultUri = when(forCalls) {
                    true -> Settings.System.DEFAULT_RINGTONE_URI  // Default ringtone for calls
                    false -> Uri.parse("android.resource://app.groupchat.core.app/raw/groupchat_notification") // From resources for messages
                }
                Uri.parse(defaultUri.toString())
            }
            else -> Uri.parse(uriAsText)
        }
    }
}
