/*
 * Sets the icon's isAnimating flag when the alpha animation starts, so guarded callers won't start
 * another animation on it.
 */
package navbar.listeners

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Alpha animation
 */
internal class IconAlphaStartListener (
    private val iconView: BottomNavIconView
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        iconView.isAnimating = true
    }
}
