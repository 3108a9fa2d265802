/*
 * Configures the link account sheet when its dialog appears: hiding, dragging and the collapsed
 * state are disabled, the fragment itself is made non-cancelable, and the sheet takes the full
 * display height and opens expanded. Unlike the bank selection listener, it adds no callback to
 * reopen the sheet after a collapse.
 */
package app.bank.callbacks

import android.content.DialogInterface
import android.util.DisplayMetrics
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.galtero.sdk.bottomDialogs.bankAccount.LinkAccountBottomSheet
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class LinkSheetShowListener(
    private val sheet: LinkAccountBottomSheet,
    private val activity: FragmentActivity
) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        // The cast throws for a non-BottomSheetDialog, and the !! below throws if the material
        // container view is absent.
        val bottomSheetDialog = dialog as BottomSheetDialog
        val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        behavior.isHideable = false
        behavior.skipCollapsed = true
        behavior.isFitToContents = true
        behavior.isDraggable = false
        sheet.isCancelable = false
        val layoutParams = bottomSheet.layoutParams
        val displayMetrics = DisplayMetrics()

        @Suppress("DEPRECATION") activity.windowManager.defaultDisplay.getMetrics(
            displayMetrics
        )
        val height = displayMetrics.heightPixels
        layoutParams?.height = height
        bottomSheet.layoutParams = layoutParams

        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
