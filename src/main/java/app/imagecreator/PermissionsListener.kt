/*
 * Connects a Dexter multiple-permission request to the fragment. A rationale request is passed on
 * so the request continues, and the final report is reduced to two flags handed to
 * handleAttachClick.
 */
package app.imagecreator

import com.app.velvilix.base.continuePermissionRequest
import com.app.velvilix.ui.settings.fragment.explore.comeraai.imagecreator.ImageCreatorAiFragment
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

class PermissionsListener(
    private val fragment: ImageCreatorAiFragment
) : MultiplePermissionsListener {
    override fun onPermissionRationaleShouldBeShown(
        list: List<PermissionRequest>,
        permissionToken: PermissionToken
    ) {
        continuePermissionRequest(list, permissionToken)
    }
    override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport) {
        // Both flags come from the same report, and both can be false when a permission was denied
        // but can still be asked for again.
        val permanentlyDenied = multiplePermissionsReport.isAnyPermissionPermanentlyDenied
        val allGranted = multiplePermissionsReport.areAllPermissionsGranted()
        fragment.handleAttachClick(allGranted, permanentlyDenied)
    }
}
