/*
 * Clears the navigation view's isAnimating flag once the animator it listens to ends.
 */
package navbar.listeners

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.galtero.sdk.custom.curvedbottombar.CustomNavigationView

class NavAnimationEndListener(private val navigationView: CustomNavigationView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        navigationView.isAnimating = false
    }
}
