/*
 * Clears isAnimating on every item's icon when the animation ends or is cancelled. After that,
 * animateShow and NavOffsetUpdater can animate those icons again. Handling both callbacks also
 * covers interrupted animations.
 */
package navbar.listeners

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.galtero.sdk.custom.curvedbottombar.CustomNavigationView

/**
 * item changes animation
 */
 class ItemAnimatingResetListener(private val navigationView: CustomNavigationView) : AnimatorListenerAdapter() {
    override  fun onAnimationCancel(animation: Animator) {
        for (bottomNavIcon in navigationView.bottomNavItemViews) {
            bottomNavIcon.bottomNavItemView?.isAnimating = false
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        for (bottomNavIcon in navigationView.bottomNavItemViews) {
            bottomNavIcon.bottomNavItemView?.isAnimating = false
        }
    }

}
