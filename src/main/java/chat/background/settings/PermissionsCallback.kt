/*
 * Reacts to the outcome of a multi-permission request on the chat background screen. When every
 * requested permission is granted, it opens the photo picker limited to images through the
 * fragment's launcher. When some permission is permanently denied, it asks the fragment to show
 * its permission settings dialog. A plain denial, or a null report, does nothing.
 */
package chat.background.settings

import com.app.velvilix.ui.settings.fragment.chat.background.ChatBackgroundSettingsFragment
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia

class PermissionsCallback(private val fragment: ChatBackgroundSettingsFragment) :
    MultiplePermissionsListener {
        override fun onPermissionRationaleShouldBeShown(
            list: List<PermissionRequest?>?,
            permissionToken: PermissionToken?,
        ) {
            // Continuing without showing a rationale lets the request go on to the system prompt.
            permissionToken?.continuePermissionRequest()
        }

        override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport?) {
            multiplePermissionsReport?.run {
                if (areAllPermissionsGranted()) {
                    val mediaType = PickVisualMedia.ImageOnly
                    val request = PickVisualMediaRequest(mediaType)
                    fragment.activityResultLauncher.launch(request)
                } else if (isAnyPermissionPermanentlyDenied) {
                    fragment.showPermissionSettingsDialog()
                }
            }
        }
    }
