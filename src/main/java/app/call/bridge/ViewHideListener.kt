/*
 * Calls hideView on the view when an animation ends and ignores start and repeat events.
 */
package app.call.bridge

import android.view.View
import android.view.animation.Animation
import app.util4.hideView

class ViewHideListener(private val view: View) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        view.hideView()
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
