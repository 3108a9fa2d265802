package app.ui.sheet

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

// Does not react to state changes or sliding
class BottomSheetCallback: BottomSheetBehavior.BottomSheetCallback() {
    /**
     * Takes no action for any state change.
     */
    override fun onStateChanged(bottomSheet: View, newState: Int) {
    }

    /**
     * Takes no action when the sheet slides.
     */
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
