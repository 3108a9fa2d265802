/*
 * Stores the chosen calls ringtone in secure settings, and writes SILENT when the picker returns
 * no URI.
 */
package app.notification.settings

import android.net.Uri
import app.call.SecureSettings
import app.settings.notifications.NotificationCategory
import app.settings.notifications.NotificationCategory.CALLS
import app.settings.notifications.NotificationCategory.GROUPS
import app.settings.notifications.NotificationCategory.MESSAGES

internal class CallsNotificationSetter(private val receiver: NotificationSettingsViewModel): Function2<Uri?, SecureSettings, Unit> {
    override fun invoke(ringtoneUri: Uri?, preferenceManager: SecureSettings) {
        // SILENT is the marker that NotificationSounds.parseNotificationUri turns back into a null
        // URI.
        val ringtoneUriValue = ringtoneUri?.toString() ?: "SILENT"
        // The subject is the constant CALLS, so only call_notification_uri is written.
        when(NotificationCategory.CALLS) {
            CALLS -> preferenceManager.putEncryptedString("call_notification_uri", ringtoneUriValue, true)
            MESSAGES -> preferenceManager.putEncryptedString("message_notification_uri", ringtoneUriValue, true)
            GROUPS -> preferenceManager.putEncryptedString("group_message_notification_uri", ringtoneUriValue, true)
        }
    }
}
