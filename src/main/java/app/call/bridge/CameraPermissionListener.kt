/*
 * Handles the Dexter result for the camera request started in AvatarImages.openCameraForItem.
 */
package app.call.bridge

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.activity.result.ActivityResultLauncher as IntentResultLauncher
import com.app.velvilix.conversation.main.utils.FileUtilsKt
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

class CameraPermissionListener(
    private val fragment: Fragment,
    private val activity: FragmentActivity,
    private val resultCallback: IntentResultLauncher<Uri>?,
    private val item: CaptureMode
) : MultiplePermissionsListener {
    /**
     * A null report does nothing. Full grant runs setupOutputUri before reading outputUri, a
     * permanent denial opens app settings, and an ordinary denial does nothing.
     */
    override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
        if (report == null) return
        if (report.areAllPermissionsGranted())
            when (item) {
                CaptureMode.CAMERA -> {
                    FileUtilsKt.setupOutputUri(activity, fragment)
                    if (resultCallback != null) {
                        FileUtilsKt.outputUri?.let { resultCallback.launch(it) }
                    }
                }
            }
        else if (report.isAnyPermissionPermanentlyDenied) {
            PermissionSettings.openAppSettings(activity, null)
        }
    }

    /**
     * The request continues at once, so no rationale screen is shown first.
     */
    override fun onPermissionRationaleShouldBeShown(permissions: MutableList<PermissionRequest>?, token: PermissionToken?) {
        token?.continuePermissionRequest()
    }
}
