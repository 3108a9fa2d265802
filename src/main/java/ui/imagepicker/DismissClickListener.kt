/*
 * Click handler that only dismisses the given bottom sheet and ignores the clicked view.
 */
package ui.imagepicker

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class DismissClickListener(
    private val bottomSheet: BottomSheetDialog
) : (View) -> Unit {
    override fun invoke(it: View) {
        bottomSheet.dismiss()
    }
}
