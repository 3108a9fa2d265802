/*
 * Flags the icon as animating once its slide animation starts; ItemAnimatingResetListener clears
 * the flag again.
 */
package navbar.listeners

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * bottom slide animation
 */
internal class IconSlideStartListener (
    private val iconView: BottomNavIconView
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        iconView.isAnimating = true
    }

}
