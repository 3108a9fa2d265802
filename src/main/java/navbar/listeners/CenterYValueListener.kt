/*
 * On each frame, copies the CENTER_Y value, which must be a Float, into the navigation view's
 * centerY and invalidates the view so it redraws.
 */
package navbar.listeners

import android.animation.ValueAnimator
import com.galtero.sdk.custom.curvedbottombar.CustomNavigationView

/**
 * custom nav animation and animation changes listener
 */
 class CenterYValueListener(private val navigationView: CustomNavigationView) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        navigationView.centerY = animator.getAnimatedValue("CENTER_Y") as Float
        navigationView.invalidate()
    }
}
