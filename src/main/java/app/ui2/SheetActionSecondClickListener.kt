/*
 * Click handler that calls onClick, then dismisses bottomSheet; the clicked view itself is never
 * used.
 */
package app.ui2

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class SheetActionSecondClickListener(
    private val onClick: () -> Unit,
    private val bottomSheet: BottomSheetDialog,
) : (View) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") v: View) {
        onClick()
        bottomSheet.dismiss()
    }
}
