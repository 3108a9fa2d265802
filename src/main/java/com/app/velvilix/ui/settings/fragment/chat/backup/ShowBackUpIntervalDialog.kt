/*
 * Opens a single-choice dialog of backup intervals with the stored interval preselected, and
 * routes the user's pick to BackUpIntervalSelectListener.
 */
package com.app.velvilix.ui.settings.fragment.chat.backup

import com.app.velvilix.R

internal suspend fun ChatBackUpSettingsFragment.showBackUpIntervalDialog() {
    val intervalValue = backupViewModel().updateBackupInterval()
    // Preselect the first option when the stored interval has no matching entry
    val index = BackupInterval.indexOfInterval(intervalValue) ?: 0
    // The context is read after the suspending fetch, so a fragment that has lost its context
    // meanwhile shows no dialog.
    val ctx = context ?: return

    dialogManager.showSingleChoiceDialog(
        ctx,
        ctx.getString(R.string.chat_backup_interval_header),
        ctx.getString(R.string.chat_backup_interval_header),
        resources.getStringArray(R.array.chat_backup_intervals),
        index,
        BackUpIntervalSelectListener(this),
    )
}
