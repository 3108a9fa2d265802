/*
 * Smooth scroller that takes its scroll direction from CustomLayoutManager and moves at a fixed
 * 220 ms per inch. It always lands the target view relative to the end edge, ignoring the
 * requested snap preference.
 */
package app.ui.search

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import com.app.velvilix.util.views.CustomLayoutManager

/**
 * App smooth scroller
 *
 * @param layoutManager CustomLayoutManager
 * @param context Context
 */
class CustomSmoothScroller(
    private val layoutManager: CustomLayoutManager,
    context: Context
) : LinearSmoothScroller(context) {

    override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {

        return layoutManager.computeScrollVectorForPosition(targetPosition)
    }

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {

        // Time per pixel is milliseconds per inch divided by pixels per inch. At 440 dpi that is
        // 220 / 440 = 0.5 ms per pixel.
        return MILLISECONDS_PER_INCH / displayMetrics.densityDpi
    }

    override fun calculateDxToMakeVisible(
        view: View,
        snapPreference: Int
    ): Int { // Always snaps to the end, shifted by 50dp

        // 50dp is converted to pixels with rounding. At density 3 that is (150 + 0.5).toInt() =
        // 150, which is subtracted from the snap-to-end distance.
        return super.calculateDxToMakeVisible(
            view,
            SNAP_TO_END
        ) - ((50
                * layoutManager.context.resources.displayMetrics.density)
                + 0.5f).toInt()
    }

    companion object {

        private const val MILLISECONDS_PER_INCH = 220f
    }
}
