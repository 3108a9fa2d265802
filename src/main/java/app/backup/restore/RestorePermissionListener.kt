/*
 * Receives Dexter's result for the storage permission request started by ClickListener, and starts
 * the restore when every permission is granted.
 */
package app.backup.restore

import com.app.velvilix.base.continuePermissionRequest
import com.app.velvilix.ui.backup.BackupRestoreFragment
import app.call.bridge.PermissionSettings
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

class RestorePermissionListener(
    val fragment: BackupRestoreFragment
) : MultiplePermissionsListener {
    override fun onPermissionRationaleShouldBeShown(list: List<PermissionRequest?>, permissionToken: PermissionToken) {
        // Hands the requests and token to continuePermissionRequest instead of showing a rationale
        // here.
        continuePermissionRequest(list, permissionToken)
    }

    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {
            fragment.startRestore()
        } else {
            // A plain denial does nothing, so the user can tap again; only a permanent denial
            // opens the settings dialog.
            if (report.isAnyPermissionPermanentlyDenied()){
                PermissionSettings.showSettingsDialog(fragment.requireActivity(), null)
            }
        }
    }
}
