/*
 * When a BottomSheetDialog is shown, this fixes its sheet at its laid-out height. The sheet is
 * collapsed, not hideable and not draggable, and gets a callback that ignores all events.
 */
package app.ui.sheet

import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetSetup: DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        // This cast fails unless the listener is set on a BottomSheetDialog.
        val bottomSheetDialog = di as BottomSheetDialog
        val bottomSheetInternal = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout

        val behavior = BottomSheetBehavior.from(bottomSheetInternal)
        // The peek height is set to the sheet's current height, so the collapsed state shows the
        // whole sheet.
        behavior.peekHeight = bottomSheetInternal.height
        behavior.isHideable = false
        behavior.isDraggable = false
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        behavior.skipCollapsed = false

        //SETUP sheet callback
        behavior.addBottomSheetCallback(BottomSheetCallback())
    }
}
