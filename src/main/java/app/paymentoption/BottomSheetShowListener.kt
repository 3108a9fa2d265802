/*
 * When the dialog shows, it opens the bottom sheet fully expanded over a transparent window.
 */
package app.paymentoption

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.FrameLayout
import com.galtero.sdk.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetShowListener : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        // The cast throws if the listener is attached to any dialog other than a
        // BottomSheetDialog.
        val dialog = di as BottomSheetDialog
        val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        dialog.window?.apply { setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) }
        bottomSheetBehavior.run {
            // The peek height is set to the sheet's measured height and skipCollapsed is on, so
            // the sheet never rests half-open.
            peekHeight = bottomSheet.height
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
