/*
 * Handles the contacts permission result. When everything is granted, it starts the contact sync
 * service with a fixed action string. On a permanent denial, it shows the settings dialog.
 */
package app.call.bridge

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.app.velvilix.base.continuePermissionRequest
import com.app.velvilix.util.contactsync.ContactSyncService
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

internal class ContactsPermissionListener(
    private val activity: FragmentActivity
) :
    MultiplePermissionsListener {

    override fun onPermissionRationaleShouldBeShown(
        list: MutableList<PermissionRequest>,
        permissionToken: PermissionToken
    ) {
        list.continuePermissionRequest(permissionToken)
    }

    override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport) {
        // If a permission is denied but not permanently, nothing happens, so the request can be
        // made again later.
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            Intent(activity, ContactSyncService::class.java).also {
                it.action = "permanent_contact_add_in_device"
                activity.startService(it)
            }
        } else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
            // Passing null means only the dialog's own open-settings action runs.
            PermissionSettings.showPermanentDenialDialog(activity, null)
        }
    }

}
