/*
 * Hides the call overlay when its animation ends, but only when startOrEnd is false. With true,
 * the view keeps its visibility.
 */
package app.call.bridge

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

internal class HideOnAnimationEndListener(
    private val startOrEnd: Boolean,
    private val callOverlayLayout: View
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        if (!startOrEnd) {
            super.onAnimationEnd(animation)
            callOverlayLayout.visibility = View.INVISIBLE
        }
    }

}
