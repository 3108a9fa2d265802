/*
 * Bottom sheet callback that watches state changes on the behavior it was built with and ignores
 * slide progress.
 */
package app.bank.callbacks

import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class SheetCollapseCallback(
    private val behavior: BottomSheetBehavior<FrameLayout>
) : BottomSheetBehavior.BottomSheetCallback() {
    // Keeps the sheet expanded whenever it gets collapsed
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // Other states, such as dragging or settling, pass through untouched.
        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
