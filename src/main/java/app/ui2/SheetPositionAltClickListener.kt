package app.ui2

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Hands the row position to the action, then dismisses the sheet.
 */
class SheetPositionAltClickListener(
    private val onClick: (Any) -> Unit,
    private val position: Int,
    private val bottomSheet: BottomSheetDialog,
) : (View) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") v: View) {
        onClick(position)
        bottomSheet.dismiss()
    }
}
