/*
 * Runs onClick and then dismisses the bottom sheet, so the action finishes before the sheet is
 * dismissed.
 */
package app.ui2

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class SheetActionClickListener(
    private val onClick: () -> Unit,
    private val bottomSheet: BottomSheetDialog,
) : (View) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") v: View) {
        onClick()
        bottomSheet.dismiss()
    }
}
