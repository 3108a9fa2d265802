/*
 * Handles the buttons of the restore prompt. Negative reopens the account picker so another
 * account can be chosen. Positive goes home once the fragment is started, marks the backup as
 * restored through the view model and stops the import service. Dismiss and neutral do nothing.
 */
package app.backup.restore

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.app.velvilix.R
import com.app.velvilix.ui.backup.BackupRestoreFragment
import app.call.bridge.DialogManager
import kotlinx.coroutines.launch
import app.media5.navigateIfDestinationExists
import app.chat.backup.MarkBackupRestored

class RestoreDialogListener(
    val fragment: BackupRestoreFragment
) : DialogManager.DialogButtonListener {
    override fun onDialogDismissed() {
    }

    override fun onNegativeButtonClicked() {
        val chooseAccountTitle = fragment.getString(R.string.str_choose_backup_account)
        fragment.showAccountPicker(chooseAccountTitle)
    }

    override fun onNeutralButtonClicked() {
    }

    override fun onPositiveButtonClicked() {
        fragment.lifecycleScope.launchWhenStarted {
            fragment.findNavController().navigateIfDestinationExists(R.id.nav_home, null)
        }

        val viewModel = fragment.backupViewModel
        // Runs in viewModelScope rather than the fragment's lifecycleScope, and stopImportService
        // below runs without waiting for it.
        viewModel.viewModelScope.launch {
            MarkBackupRestored(viewModel).run()
        }
        fragment.stopImportService()
    }

}
