/*
 * Copies each animated integer value onto the watermark drawable's alpha, so the animator drives
 * its visibility.
 */
package app.gif

import android.animation.ValueAnimator

internal class AlphaUpdateListener(val outerClass: WatermarkDrawable) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val alpha = animation.animatedValue as Int
        this.outerClass.drawable.alpha = alpha
    }
}
