/*
 * Handles the delete-backup confirmation dialog, where only the positive button acts. When
 * FeatureFlags reports availability, it starts ExportBackupService with the
 * delete_backup_from_drive action; otherwise it alerts that Google services are unavailable.
 */
package account.delete

import android.content.Intent
import android.os.Build
import app.call.bridge.DialogManager
import app.call.bridge.FeatureFlags
import com.app.velvilix.R
import com.app.velvilix.ui.backup.services.ExportBackupService
import com.app.velvilix.ui.settings.fragment.account.deleteaccount.DeleteMyAccountFragment

class DeleteBackupDialogListener(val fragment: DeleteMyAccountFragment) : DialogManager.DialogButtonListener {

    override fun onPositiveButtonClicked() {
        if (FeatureFlags.isAvailable()) {
            fragment.setLoading(false)
            val serviceIntent = Intent(fragment.requireContext(), ExportBackupService::class.java)
            serviceIntent.setAction("delete_backup_from_drive")
            val context = fragment.requireContext()
            // From Android O, starting a service from the background needs startForegroundService,
            // which obliges the service to enter the foreground soon after; older versions use
            // startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(serviceIntent)
            } else {
                context.startService(serviceIntent)
            }
        } else {
            fragment.displayAlert(messageResourceId = R.string.google_services_unavailable)
        }
    }

    override fun onNegativeButtonClicked() {
    }

    override fun onDialogDismissed() {
    }

    override fun onNeutralButtonClicked() {
    }


}
