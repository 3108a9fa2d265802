/*
 * Whether the panel's hide animation is cancelled or ends, this listener resets the panel with
 * SlidePanelView.resetState. On end, it also reports onSlideHidden to the panel's callback and
 * sets the panel to GONE.
 */
package com.app.velvilix.util.recorderview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Cleans up the state when the slide-out animation completes.
 */
class HideAnimatorListener(private val slidePanel: SlidePanelView) : AnimatorListenerAdapter() {
    override fun onAnimationCancel(animation: Animator) {
        // Android calls onAnimationEnd after a cancel as well, so a cancelled hide still leaves
        // the panel GONE.
        SlidePanelView.resetState(slidePanel)
    }

    override fun onAnimationEnd(animation: Animator) {
        SlidePanelView.resetState(slidePanel)
        if (slidePanel.elapsedSeconds == 0) {
            slidePanel.getCallback()?.onSlideHidden()
        }
        slidePanel.visibility = View.GONE
    }
}
