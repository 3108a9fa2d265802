/*
 * Passes the result of a Dexter multiple-permission request to the backup settings fragment. When
 * all permissions are granted the fragment continues through onAllPermissionsGranted. When any
 * permission is permanently denied it shows the permission settings dialog.
 */
package app.chat.backup

import com.app.velvilix.ui.settings.fragment.chat.backup.ChatBackUpSettingsFragment
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

class PermissionsListener(val fragment: ChatBackUpSettingsFragment) :
    MultiplePermissionsListener {
    override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport) {
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            fragment.onAllPermissionsGranted()
        } else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied) {
            fragment.showPermissionSettingsDialog()
        }
    }

    /**
     * No rationale is shown; the request continues straight to the system prompt.
     */
    override fun onPermissionRationaleShouldBeShown(
        list: List<PermissionRequest>,
        permissionToken: PermissionToken
    ) {
        permissionToken.continuePermissionRequest()
    }
}
