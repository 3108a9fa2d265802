/*
 * Runs work chosen by kind. 0 refreshes the add-member screen's letter index view, and any other
 * value opens up a GIF details sheet's description and bottom sheet.
 */
package app.ui.handlers2

import app.sheet.GifDetailsSheet
import app.ui.binding.FragmentAddMemberToGroupBinding
import com.app.velvilix.ui.addmember.AddMemberToGroupFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior

class DelayedActionRunnable(val observer: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val observer2 = observer as AddMemberToGroupFragment
                (observer2.getViewDataBinding() as FragmentAddMemberToGroupBinding).letterIndexView.refresh()
            }
            else -> {
                val sheet = observer as GifDetailsSheet
                // sheetBinding must already be set when this runs, or the !! throws.
                val sheetBinding = sheet.sheetBinding!!
                // Int.MAX_VALUE lifts the line cap so the whole description can show.
                sheetBinding.descriptionText.setMaxLines(Int.MAX_VALUE)
                val bottomSheet = sheetBinding.bottomSheet
                BottomSheetBehavior.from(bottomSheet).K(bottomSheet.height)
                BottomSheetBehavior.from(bottomSheet).L(3)
            }
        }
    }
}
