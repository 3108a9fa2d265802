/*
 * Handles the positive button of a dialog shown for BackupRestoreFragment. The handler clears the
 * pending restore entry, starts navigation on the fragment's lifecycle scope, launches
 * MarkBackupRestored on the view model scope and then stops the import service. The other buttons
 * and dismissal do nothing.
 */
package com.app.velvilix.ui.backup

import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.backup.restore.NavigateLambda
import app.util4.EMPTY
import app.call.bridge.DialogManager
import app.chat.backup.MarkBackupRestored

class RestoreConfirmListener(private val fragment: BackupRestoreFragment) : DialogManager.DialogButtonListener {
    override fun onDialogDismissed() {}

    override fun onNegativeButtonClicked() {}

    override fun onNeutralButtonClicked() {}

    override fun onPositiveButtonClicked() {
        // The core-ktx edit block applies asynchronously by default, so the stored value may not
        // be written yet when the next lines run.
        fragment.viewModel.backupService.preferences.sharedPreferencesNew.edit { putString("chat_back_up_pending_restore_files", String.EMPTY) }
        fragment.lifecycleScope.c { NavigateLambda(fragment) }
        fragment.viewModel.viewModelScope.launch { MarkBackupRestored(fragment.viewModel) }
        fragment.stopImportService()
    }
}
