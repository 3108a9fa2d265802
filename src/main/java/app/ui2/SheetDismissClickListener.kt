/*
 * Click handler that only dismisses bottomSheet, ignoring which view was clicked.
 */
package app.ui2

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class SheetDismissClickListener(
    private val bottomSheet: BottomSheetDialog,
) : (View) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") v: View) {
        bottomSheet.dismiss()
    }
}
