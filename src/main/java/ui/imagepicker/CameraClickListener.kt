/*
 * Click handler for the image picker dialog that opens the camera at once when CAMERA permission
 * is already granted. Otherwise it asks for that permission through the dialog's permission helper
 * and hands a CameraPermissionCallback built on the same dialog.
 */
package ui.imagepicker

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import app.ui2.PermissionRequestCallback
import androidx.core.content.ContextCompat
import app.util.CollectionUtils
import com.galtero.sdk.utils.imagePicker.BaseImagePickerDialog

internal class CameraClickListener(
    private val dialog: BaseImagePickerDialog
) : (View) -> Unit {
    override fun invoke(it: View) {
        dialog.permissionUtilsNew.run {
            // The context for the permission check comes from the helper's permission provider,
            // not from the clicked view.
            val context = permissionProvider.context()
            val permissionStatus = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
            if (permissionStatus == PackageManager.PERMISSION_GRANTED) {
                dialog.openCamera()
            } else {
                val callback = CameraPermissionCallback(dialog)
                // Asks for CAMERA alone, passing the dialog's activity, the callback built above
                // and a fresh PermissionRequestCallback.
                requestPermissions(dialog.activity, CollectionUtils.singletonList(Manifest.permission.CAMERA),
                    callback, PermissionRequestCallback(), null)
            }
        }
    }
}
