/*
 * Stores the chosen group-message ringtone in secure settings, and writes SILENT when no URI is
 * given.
 */
package app.notification.settings

import android.net.Uri
import app.call.SecureSettings
import app.settings.notifications.NotificationCategory
import app.settings.notifications.NotificationCategory.CALLS
import app.settings.notifications.NotificationCategory.GROUPS
import app.settings.notifications.NotificationCategory.MESSAGES

internal class GroupsNotificationSetter(private val receiver: NotificationSettingsViewModel) : Function2<Uri?, SecureSettings, Unit> {
    override fun invoke(ringtoneUri: Uri?, preferenceManager: SecureSettings) {
        // A null URI becomes SILENT, which is later read back as "no sound".
        val data = ringtoneUri?.toString() ?: "SILENT"
        // The subject is fixed to GROUPS, so only group_message_notification_uri receives the
        // value.
        when (NotificationCategory.GROUPS) {
            CALLS -> preferenceManager.putEncryptedString("call_notification_uri", data, true)
            MESSAGES -> preferenceManager.putEncryptedString("message_notification_uri", data, true)
            GROUPS -> preferenceManager.putEncryptedString("group_message_notification_uri", data, true)
        }

    }
}
