/*
 * When a bottom-sheet dialog is shown, finds its sheet view, sets the peek height to the sheet's
 * current height, disallows hiding and opens the sheet fully expanded. It then attaches a callback
 * that sends the sheet back to expanded whenever it collapses.
 */
package app.cytatra.ui

import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class BottomSheetShowListener : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        val bottomSheetDialog = dialog as BottomSheetDialog
        // If this lookup finds nothing or a view that is not a FrameLayout, the cast on the next
        // line throws.
        val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheet as FrameLayout
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.peekHeight = bottomSheet.height
        behavior.isHideable = false
        behavior.isFitToContents = true
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.skipCollapsed = false
        behavior.addBottomSheetCallback(BottomSheetStateCallback(behavior))

    }
}
