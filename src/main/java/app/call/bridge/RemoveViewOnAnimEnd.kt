/*
 * Removes child from parent when the animation ends. parent is cast to ViewGroup without a check.
 */
package app.call.bridge

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView

class RemoveViewOnAnimEnd(private val parent: View, private val child: AppCompatImageView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        (parent as ViewGroup).removeView(child)
    }
}
