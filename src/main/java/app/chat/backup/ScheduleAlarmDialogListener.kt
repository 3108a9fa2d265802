/*
 * Handles the buttons of the exact-alarm dialog; the positive button opens the system screen where
 * exact alarm scheduling can be allowed.
 */
package app.chat.backup

import android.content.Intent
import android.provider.Settings
import app.call.bridge.DialogManager
import com.app.velvilix.ui.settings.fragment.chat.backup.ChatBackUpSettingsFragment

class ScheduleAlarmDialogListener(private val fragment: ChatBackUpSettingsFragment): DialogManager.DialogButtonListener {
    override fun onPositiveButtonClicked() {
        val intent = Intent()
        intent.action = Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
        fragment.startActivity(intent)
    }

    /**
     * The other three callbacks are empty, so declining or dismissing the dialog does nothing.
     */
    override fun onNegativeButtonClicked() {

    }

    override fun onNeutralButtonClicked() {

    }

    override fun onDialogDismissed() {

    }
}
