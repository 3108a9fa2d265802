/*
 * On every frame, sets the navigation view's centerY from the animator's Float CENTER_Y value,
 * then invalidates the view so it redraws.
 */
package navbar.listeners

import android.animation.ValueAnimator
import com.galtero.sdk.custom.curvedbottombar.CustomNavigationView

/**
 *animate y value
 */
 class CenterYValueUpdater(private val navigationView: CustomNavigationView) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        navigationView.centerY = animator.getAnimatedValue("CENTER_Y") as Float
        navigationView.invalidate()
    }
}
