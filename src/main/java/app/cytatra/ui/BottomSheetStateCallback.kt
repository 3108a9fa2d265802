/*
 * Keeps a bottom sheet from resting in the collapsed state. Each change to STATE_COLLAPSED is
 * answered by setting the held behavior back to STATE_EXPANDED. Sliding and all other states are
 * ignored.
 */
package app.cytatra.ui

import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback

internal class BottomSheetStateCallback(
    private val behavior: BottomSheetBehavior<FrameLayout>
) :
    BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // not using
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_COLLAPSED -> {
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
            else -> {
                // not using
            }
        }
    }
}
