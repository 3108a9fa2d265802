/*
 * View click handler for a bottom sheet that runs onClick first, then dismisses the sheet,
 * ignoring the clicked view.
 */
package app.ui2

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class SheetActionAltClickListener(
    private val onClick: () -> Unit,
    private val bottomSheet: BottomSheetDialog,
) : (View) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") v: View) {
        onClick()
        bottomSheet.dismiss()
    }
}
