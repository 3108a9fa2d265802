package app.backup.restore

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import backup.BackupFile
import com.app.velvilix.R
import com.app.velvilix.ui.backup.BackupRestoreFragment
import com.app.velvilix.ui.backup.services.ImportBackupService
import app.call.bridge.DialogManager
import app.call.bridge.FeatureFlags
import kotlinx.coroutines.launch
import navigation.NavigationUtil

class ImportDialogListener(
    val fragment: BackupRestoreFragment,
    val googleFileIdItems: ArrayList<BackupFile>
) : DialogManager.DialogButtonListener {
    override fun onDialogDismissed() {
    }

    override fun onNegativeButtonClicked() {
        // Navigation waits until the fragment is started, so it is not attempted while the
        // fragment is stopped.
        fragment.lifecycleScope.launchWhenStarted {
            NavigationUtil.navigateIfDestinationExists(fragment.findNavController(), R.id.nav_home, null)
        }

        val viewModel = fragment.getViewModel()
        // Marked in the view model scope so the write is not cancelled when the fragment leaves.
        viewModel.viewModelScope.launch {
            viewModel.markBackupRestored()
        }
        fragment.stopImportService()
    }

    override fun onNeutralButtonClicked() {
    }

    override fun onPositiveButtonClicked() {
        // Importing requires sign-in; otherwise only an alert is shown.
        if (FeatureFlags.isSignedIn()) {
            val importIntent = Intent(fragment.requireContext(), ImportBackupService::class.java).apply {
                // The whole backup file list goes to the service under this key.
                putExtra("google_file_id", googleFileIdItems)
            }
            fragment.requireActivity().startService(importIntent)

            // The last argument is the mask of parameters left at their defaults
            BackupRestoreFragment.updateLayoutState(fragment, View.GONE, View.GONE, 48)

            // Switches the screen to its progress state while the service imports.
            BackupRestoreFragment.updateProgressState(fragment, 2132085364, 2132085364, 0, 12)
        } else {
            fragment.displayAlert(message = 2132084977)
        }
    }

}
