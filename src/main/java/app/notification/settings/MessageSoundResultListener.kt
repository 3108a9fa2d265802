package app.notification.settings

import android.app.Activity
import android.media.RingtoneManager
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.conversation.messageitems.MessageItemBuilder.MessageMenuType
import app.settings.notifications.NotificationCategory
import com.app.velvilix.ui.settings.fragment.notifications.operations.NotificationSettingsOperationsFragment

/**
 * Receives the tone picked for messages or groups: stores it ("SILENT" for none, as
 * [NotificationSounds.parseNotificationUri] reads it), applies it to the category's channel and
 * refreshes the row. A cancelled picker changes nothing.
 */
class MessageSoundResultListener(
    private val fragment: NotificationSettingsOperationsFragment
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        val uri = result.data?.getParcelableExtra<Uri>(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)
        val category = fragment.notificationOperationFor
        val key = if (category == NotificationCategory.GROUPS) "group_message_notification_uri" else "message_notification_uri"
        fragment.preferenceManager.putEncryptedString(key, uri?.toString() ?: "SILENT", true)
        NotificationChannelManager.applySoundSettings(fragment.requireActivity(), fragment.preferenceManager, listOf(category))
        fragment.updateSettingSummary(MessageMenuType.NOTIFICATION_SOUND)
    }
}
