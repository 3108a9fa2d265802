/*
 * Expands a BottomSheetDialog fully as soon as it is shown, by finding its sheet view and setting
 * its behavior state. Any other dialog type fails the cast.
 */
package app.syrolio

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.R

class DialogShowListener: DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface) {
        val bottomSheet =
            (dialogInterface as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
        // If the sheet view is absent, the dialog stays at its default state.
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
