package app.chat.backup

import com.app.velvilix.ui.settings.fragment.chat.backup.ChatBackUpSettingsFragment
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

class PermissionsListener(val fragment: ChatBackUpSettingsFragment) :
    MultiplePermissionsListener {
    /**
     * When permissions are denied but none permanently, nothing happens here, so the user stays on
     * the screen without a prompt.
     */
    override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport) {
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            fragment.onAllPermissionsGranted()
        } else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied) {
            fragment.showPermissionSettingsDialog()
        }
    }

    /**
     * Left empty, so no rationale is shown and the token is never continued or cancelled.
     */
    override fun onPermissionRationaleShouldBeShown(
        list: List<PermissionRequest>,
        permissionToken: PermissionToken
    ) {
    }
}
