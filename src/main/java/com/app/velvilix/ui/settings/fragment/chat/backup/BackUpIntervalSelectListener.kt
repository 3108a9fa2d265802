/*
 * Handles the user's choice from the backup interval dialog. On API 31 and above, if exact alarms
 * cannot be scheduled, any choice except the never entry opens an alert routed to
 * ScheduleAlarmDialogListener and is not saved. Every other path passes the index to the
 * fragment's updateInterval.
 */
package com.app.velvilix.ui.settings.fragment.chat.backup

import android.app.AlarmManager
import android.content.Context
import android.os.Build
import app.chat.backup.ScheduleAlarmDialogListener
import com.app.velvilix.R
import app.call.bridge.DialogManager

internal class BackUpIntervalSelectListener(private val fragment: ChatBackUpSettingsFragment) :
    DialogManager.DialogButtonListener {
    override fun onIntervalSelected(index: Int, text: String) {
        // From API 31 on, exact alarms may need user permission
        if (Build.VERSION.SDK_INT >= 31) {
            val am = fragment.context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager

            if (!am.canScheduleExactAlarms()) {
                val neverIndex = BackupInterval.indexOfInterval(BackupInterval.NEVER.interval)
                // A null never index blocks every choice. If never sits at index 0, picking 0
                // saves while picking 2 only shows the alert.
                if (neverIndex == null || index != neverIndex) {
                    fragment.dialogManager.showAlertDialog(
                        fragment.requireContext(),
                        fragment.getString(R.string.alert),
                        fragment.getString(R.string.android_14_alarm_warning),
                        fragment.getString(R.string.show_settings),
                        listener = ScheduleAlarmDialogListener(fragment),
                    )
                } else {
                    fragment.updateInterval(index)
                }
            } else {
                fragment.updateInterval(index)
            }
        } else {
            fragment.updateInterval(index)
        }
    }
}
