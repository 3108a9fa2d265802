/*
 * Click handler that tells the dialog's listener, if one is set, that picking was cancelled, then
 * dismisses the dialog.
 */
package ui.imagepicker

import android.view.View
import com.galtero.sdk.utils.imagePicker.BaseImagePickerDialog

internal class CloseClickListener(
    private val dialog: BaseImagePickerDialog
): (View) -> Unit {
    override fun invoke(it: View) {
        dialog.apply {
            // The notice comes before dismiss; a null listener skips only the notice.
            listener?.onPickerCancelled()
            dismiss()
        }
    }
}
