/*
 * Configures the bank selection sheet when its dialog appears: it cannot be hidden or dragged,
 * skips the collapsed state, is sized to the full display height and opens expanded. A state
 * callback is then added that pushes it back to expanded if it ever collapses.
 */
package app.bank.callbacks

import android.content.DialogInterface
import android.util.DisplayMetrics
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.galtero.sdk.bottomDialogs.bankAccount.BankSelectionBottomSheet
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BankSheetShowListener(
    private val sheet: BankSelectionBottomSheet,
    private val activity: FragmentActivity
) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        // Throws if the shown dialog is not a BottomSheetDialog; the !! below throws if the
        // material container view is missing.
        val bottomSheetDialog = dialog as BottomSheetDialog
        val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        behavior.isHideable = false
        behavior.skipCollapsed = true
        behavior.isFitToContents = true
        behavior.isDraggable = false

        val layoutParams = bottomSheet.layoutParams
        val displayMetrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        val height: Int = displayMetrics.heightPixels
        layoutParams?.height = height
        bottomSheet.layoutParams = layoutParams

        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.addBottomSheetCallback(SheetCollapseCallback(behavior))
    }
}
