/*
 * Drives the bottom bar during a selection change. On each frame it moves the curve and centerX
 * from the offset animator, then works out which item index the sweep has reached between
 * fromIndex and nextSelectedIcon. Items passed on the way run animateShow, the previous icon
 * slides back in, and on arrival the target icon fades out. Icons whose isAnimating flag is set
 * are skipped.
 */
package navbar.listeners

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.animation.DecelerateInterpolator
import com.galtero.sdk.custom.curvedbottombar.CustomNavigationView
import kotlin.math.abs

/**
 * animation for nav buttons
 */
class NavOffsetUpdater(
        private val offsetAnimator: ValueAnimator,
        private val navigationView: CustomNavigationView,
        private val nextSelectedIndex: Int,
        private val maxOffset: Long,
        private val animDuration: Long,
        private val increasing: Boolean,
        private val nextSelectedIcon: Int,
        private val showIconDuration: Long,
        private val bottomNavItemHeight: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        // Values are read from offsetAnimator, whose OFFSET must be an Int and CENTER_X a Float.
        val offset = offsetAnimator.getAnimatedValue("OFFSET") as Int
        navigationView.updateCurve(offset, nextSelectedIndex)
        navigationView.invalidate()
        navigationView.centerX = offsetAnimator.getAnimatedValue("CENTER_X") as Float
        // Example: animDuration 300, maxOffset 600 and fraction 0.5 give (300 + 300) / 300 = 2.
        // The step starts at 1 and grows with the fraction.
        val step = ((animDuration + maxOffset * animator.animatedFraction * 1.0f) / animDuration).toInt()
        val current: Int = if (increasing) {
            // Frames whose step would carry past the target do nothing.
            if (navigationView.fromIndex + step > nextSelectedIcon) {
                return
            } else {
                navigationView.fromIndex + step
            }
        } else {
            if (navigationView.fromIndex - step < nextSelectedIcon) {
                return
            } else {
                navigationView.fromIndex - step
            }
        }

        if (current == nextSelectedIcon) {
            val it = navigationView.bottomNavItemViews[nextSelectedIcon].bottomNavItemView
            if (it != null && !it.isAnimating) {
                val showAnimator = ObjectAnimator.ofFloat(it, "alpha", 1f, 0f)
                showAnimator.duration = showIconDuration
                showAnimator.addListener(IconAlphaStartListener(it))
                showAnimator.interpolator = DecelerateInterpolator()
                showAnimator.start()
            }
            // Only when bottomNavItemHeight is 1 does arriving at the target also slide the
            // previous icon back in.
            if (bottomNavItemHeight == 1) {
                val previous = navigationView.bottomNavItemViews[navigationView.fromIndex].bottomNavItemView
                if (previous != null && !previous.isAnimating) {
                    val hideAnimator = previous.createSlideAnimator(maxOffset)
                    hideAnimator.interpolator = DecelerateInterpolator()
                    hideAnimator.start()
                }
            }
        } else if (abs(current - navigationView.fromIndex) == 1) {
            val previous = navigationView.bottomNavItemViews[navigationView.fromIndex].bottomNavItemView
            if (previous != null && !previous.isAnimating) {
                val hideAnimator = previous.createSlideAnimator(maxOffset)
                hideAnimator.interpolator = DecelerateInterpolator()
                hideAnimator.start()
            }
            // maxOffset is passed as animateShow's slot duration, so it must be at least twice
            // showIconDuration or nothing is shown.
            navigationView.bottomNavItemViews[current].animateShow(maxOffset, showIconDuration)
        } else {
            navigationView.bottomNavItemViews[current].animateShow(maxOffset, showIconDuration)
        }
    }

}
