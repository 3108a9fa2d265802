/*
 * Resets notification preferences when the dialog's positive button is pressed; dismissing the
 * dialog or pressing the other buttons does nothing. It writes an empty string to the stored tone
 * URIs and restores the default vibration pattern for messages, calls and group messages. Then,
 * only while the fragment has a context, it turns message and group tones on, reapplies the sound
 * and vibration settings for the messages and groups categories, and turns reaction notifications
 * on.
 */
package app.settings.notifications

import app.call.bridge.DialogManager
import app.notification.settings.NotificationChannelManager
import app.notification.settings.VibrationPattern
import app.util4.ignoreStringCompanion
import com.app.velvilix.ui.settings.fragment.notifications.NotificationsSettingsFragment

class NotificationsDialogCallback(val fragment: NotificationsSettingsFragment) : 
    DialogManager.DialogButtonListener {
    
    override fun onDialogDismissed() {}

    override fun onNegativeButtonClicked() {}

    override fun onNeutralButtonClicked() {}

    override fun onPositiveButtonClicked() {
        val prefs = fragment.preferenceManager
        String.ignoreStringCompanion()
        prefs.putEncryptedString("message_notification_uri", "", true)
        prefs.setMessageVibration(VibrationPattern.Default.arrayOfVibrationPattern)
        prefs.putEncryptedString("call_notification_uri", "", true)
        prefs.setCallVibration(VibrationPattern.Default.arrayOfVibrationPattern)
        prefs.putEncryptedString("group_message_notification_uri", "", true)
        prefs.setGroupMessageVibration(VibrationPattern.Default.arrayOfVibrationPattern)
        // Everything inside this block runs only when the fragment is attached, because
        // requireActivity would throw otherwise; a detached fragment still gets the URI and
        // vibration resets above.
        val context = fragment.getContext()
        context?.let {
            prefs.putBoolean("is_message_tone_on_off",true)
            prefs.putBoolean("is_group_message_tone_on_off",true)
            // Reapply sound and vibration settings for messages and groups
            NotificationChannelManager.applySoundSettings(
                fragment.requireActivity(),
                prefs,
                listOf(
                    NotificationCategory.MESSAGES,
                    NotificationCategory.GROUPS
                )
            )
            // Calls appear in neither category list, so for calls only the stored URI and the
            // vibration preference change.
            NotificationChannelManager.applyVibrationSettings(
                    fragment.requireActivity(),
                    prefs,
                    listOf(
                            NotificationCategory.MESSAGES,
                            NotificationCategory.GROUPS
                    )
            )
            // The reaction flags are written after the settings are reapplied, and they too are
            // skipped when there is no context.
            prefs.putBoolean(
                    "is_group_reaction_notification_on_off",
                    true)
            prefs.putBoolean(
                "is_message_reaction_notification_on_off",
                true)
        }
    }
}
