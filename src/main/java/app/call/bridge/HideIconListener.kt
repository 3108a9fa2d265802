/*
 * Hides the watched image view when its animation ends and resets its scale to 1, so the next run
 * starts at normal size; other callbacks do nothing.
 */
package app.call.bridge

import android.animation.Animator
import android.view.View
import android.widget.ImageView

class HideIconListener(
    val icon: ImageView
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        icon.apply {
            visibility = View.GONE
            scaleX = 1f
            scaleY = 1f
        }

    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
