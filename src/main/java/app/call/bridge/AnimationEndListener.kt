/*
 * Adapts a lambda to Animation.AnimationListener, running it only when an animation ends; start
 * and repeat do nothing.
 */
package app.call.bridge

import android.view.animation.Animation

class AnimationEndListener(private val onEnd: () -> Unit) : Animation.AnimationListener {
    override fun onAnimationEnd(p0: Animation?) {
        onEnd()
    }

    override fun onAnimationStart(p0: Animation?) {
    }

    override fun onAnimationRepeat(p0: Animation?) {
    }
}
