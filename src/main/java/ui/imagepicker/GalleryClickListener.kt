/*
 * Click handler that starts image picking with one of two launchers on the dialog, chosen by its
 * showDivider flag.
 */
package ui.imagepicker

import android.view.View
import app.media.MediaPickRequest
import app.media.contract.ImageOnlyMediaType
import com.galtero.sdk.utils.imagePicker.BaseImagePickerDialog

class GalleryClickListener(
    private val dialog: BaseImagePickerDialog
) : (View) -> Unit {
    override fun invoke(it: View) {
        if (dialog.showDivider) dialog.getContentLauncher.launch("image/*")
        else {
            dialog.pickMediaLauncher
                .launch(MediaPickRequest(mediaType = ImageOnlyMediaType))
        }
    }
}
