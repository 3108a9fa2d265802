package com.app.velvilix.util.recorderview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Starts the pulse animation on the drawable when the slide-in animation completes.
 */
class ShowAnimatorListener(private val slidePanel: SlidePanelView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // Pulse and timer start only after the slide-in ends, so no time is counted during the
        // animation.
        slidePanel.slideDrawable?.startPulse()
        slidePanel.visibility = View.VISIBLE
        slidePanel.getCallback()

        // Short 200 ms delay before the first tick, unlike the 1 s delay used on resume.
        slidePanel.postDelayed(SlidePanelView.updateTimeRunnableOf(slidePanel), 200)
    }
}
