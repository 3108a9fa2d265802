package app.notification.settings

import android.app.Activity
import android.media.RingtoneManager
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.conversation.messageitems.MessageItemBuilder.MessageMenuType
import com.app.velvilix.ui.settings.fragment.notifications.operations.NotificationSettingsOperationsFragment

/**
 * Receives the ringtone picked for calls and stores it ("SILENT" for none, as
 * [NotificationSounds.parseNotificationUri] reads it), then refreshes the row. Calls have no channel
 * of their own to update. A cancelled picker changes nothing.
 */
class CallSoundResultListener(
    private val fragment: NotificationSettingsOperationsFragment
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        val uri = result.data?.getParcelableExtra<Uri>(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)
        fragment.preferenceManager.putEncryptedString("call_notification_uri", uri?.toString() ?: "SILENT", true)
        fragment.updateSettingSummary(MessageMenuType.NOTIFICATION_SOUND)
    }
}
