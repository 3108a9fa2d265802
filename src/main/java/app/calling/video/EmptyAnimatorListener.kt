/*
 * Supplies no-op final handlers for start, repeat and cancel, so subclasses cannot override them.
 */
package app.calling.video

import android.animation.Animator

// Leaves only onAnimationEnd for subclasses to implement.
abstract class EmptyAnimatorListener : Animator.AnimatorListener {
    final override fun onAnimationRepeat(animation: Animator) {
    }

    final override fun onAnimationStart(animation: Animator) {
    }

    final override fun onAnimationCancel(animation: Animator) {
    }
}
