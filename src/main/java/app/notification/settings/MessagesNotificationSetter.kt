/*
 * Stores the chosen message ringtone in secure settings, and writes SILENT when the picker returns
 * no URI.
 */
package app.notification.settings

import android.net.Uri
import app.call.SecureSettings
import app.settings.notifications.NotificationCategory
import app.settings.notifications.NotificationCategory.CALLS
import app.settings.notifications.NotificationCategory.GROUPS
import app.settings.notifications.NotificationCategory.MESSAGES

internal class MessagesNotificationSetter(private val receiver: NotificationSettingsViewModel): Function2<Uri?, SecureSettings, Unit> {
    override fun invoke(ringtoneUri: Uri?, preferenceManager: SecureSettings) {
        // A null URI becomes SILENT, which parseNotificationUri maps back to null.
        val ringtoneUriValue = ringtoneUri?.toString() ?: "SILENT"
        // The subject is the constant MESSAGES, so the write always goes to
        // message_notification_uri.
        when(NotificationCategory.MESSAGES) {
            CALLS -> preferenceManager.putEncryptedString("call_notification_uri", ringtoneUriValue, true)
            MESSAGES -> preferenceManager.putEncryptedString("message_notification_uri", ringtoneUriValue, true)
            GROUPS -> preferenceManager.putEncryptedString("group_message_notification_uri", ringtoneUriValue, true)
        }
    }
}
