/*
 * Handles the buttons of the dialog offered before importing a backup. Positive, when signed in,
 * starts ImportBackupService with the chosen backup files and switches the screen to a
 * restoring-progress state; otherwise an alert says the services are unavailable. Negative goes to
 * the home destination, marks the backup as restored and stops the import service. Dismiss and
 * neutral do nothing.
 */
package app.backup.restore

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.backup.BackupFile
import com.app.velvilix.R
import com.app.velvilix.ui.backup.BackupRestoreFragment
import com.app.velvilix.ui.backup.services.ImportBackupService
import app.call.bridge.DialogManager
import app.call.bridge.FeatureFlags
import kotlinx.coroutines.launch
import app.media5.navigateIfDestinationExists
import app.chat.backup.MarkBackupRestored

class ImportDialogListener(
    val fragment: BackupRestoreFragment,
    val googleFileIdItems: ArrayList<BackupFile>
) : DialogManager.DialogButtonListener {
    override fun onDialogDismissed() {
    }

    override fun onNegativeButtonClicked() {
        // launchWhenStarted holds the navigation until the fragment is at least STARTED. It and
        // the view-model launch run independently, so stopImportService below is called without
        // waiting for either.
        fragment.lifecycleScope.launchWhenStarted {
            fragment.findNavController().navigateIfDestinationExists(R.id.nav_home, null)
        }

        val viewModel = fragment.backupViewModel
        viewModel.viewModelScope.launch {
            MarkBackupRestored(viewModel).run()
        }
        fragment.stopImportService()
    }

    override fun onNeutralButtonClicked() {
    }

    override fun onPositiveButtonClicked() {
        if (FeatureFlags.isSignedIn()) {
            val importIntent = Intent(fragment.requireContext(), ImportBackupService::class.java).apply {
                putExtra("google_file_id", googleFileIdItems)
            }
            fragment.requireActivity().startService(importIntent)

            with(BackupRestoreFragment) {
                fragment.updateLayoutState(View.GONE, View.GONE)

                fragment.setProgressState(R.string.str_restoring_backup, R.string.str_restoring_backup)
            }
        } else {
            fragment.displayAlert(messageResourceId = R.string.google_services_unavailable)
        }
    }

}
