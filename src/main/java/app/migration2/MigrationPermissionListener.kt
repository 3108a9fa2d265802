/*
 * Dexter callback for the storage permission request made by MigrationHistoryClickListener. When
 * all permissions are granted it opens the scan-migration dialog, and when any is permanently
 * denied it shows the permission settings dialog.
 */
package app.migration2

import app.call.bridge.PermissionSettings
import com.app.velvilix.ui.settings.fragment.chat.migration.ChatMigrationHistoryFragment
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

internal class MigrationPermissionListener(
    private val fragment: ChatMigrationHistoryFragment,
) : MultiplePermissionsListener {
    override fun onPermissionRationaleShouldBeShown(
        list: List<PermissionRequest>,
        permissionToken: PermissionToken,
    ) {
        // Continues the request without showing a rationale, so the system prompt appears
        // directly.
        permissionToken.continuePermissionRequest()
    }

    override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport) {
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            fragment.showScanMigrationDialog(fragment.requireContext(), fragment.dialogManager)
        } else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
            PermissionSettings.showPermanentDenialDialog(fragment.requireActivity(), null)
        }
    }
}
