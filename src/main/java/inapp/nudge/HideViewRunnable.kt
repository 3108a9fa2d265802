/*
 * As a Runnable, this can be posted to run later. When it runs, it attaches a fade-out animation
 * to a controller view and hides the view, unless the view is already gone.
 */
package inapp.nudge

import com.app.velvilix.R
import android.view.View
import android.view.animation.AnimationUtils
import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class HideViewRunnable(
    private val controllerView: View,
    private val nudgeBuilder: NudgeBuilderHelper
) : Runnable {
    override fun run() {
        // A view that is already GONE is skipped, so running this a second time does not attach
        // the animation again.
        if (controllerView.visibility != View.GONE) {
            val animationController = AnimationUtils.loadAnimation(
                nudgeBuilder.params.context,
                R.anim.inapp_fade_out
            )
            // The duration loaded from the resource is overridden to 300 ms. Setting fillAfter to
            // false stops the faded final frame from staying in place after the animation ends.
            animationController.duration = 300L
            animationController.fillAfter = false
            controllerView.animation = animationController
            controllerView.visibility = View.GONE
        }
    }
}
