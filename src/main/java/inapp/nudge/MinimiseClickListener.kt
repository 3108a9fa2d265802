/*
 * Handles a tap that shrinks the nudge to its minimised size. It asks the shared builder for a
 * resize transition over the primary container, the frame and the media view, then attaches a
 * minimise animation listener that receives the icons but not the frame. Finally it starts the
 * transition.
 */
package inapp.nudge

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.annotation.RestrictTo
import sdk.internal.model.InAppDimensions
import inapp.display.DisplaySize

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class MinimiseClickListener(
    private val nudgeBuilder: CallLogViewModel,
    private val primaryContainer: RelativeLayout,
    private val container: FrameLayout,
    private val dimensions: InAppDimensions,
    private val mediaView: View,
    private val primaryIcon: ImageView,
    private val secondaryIcon: ImageView
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val displaySize = DisplaySize.MINIMISED
        val transitionSet = nudgeBuilder.createResizeAnimation(
            primaryContainer,
            container,
            dimensions,
            displaySize,
            mediaView
        )
        // The listener is attached before start() so that it is registered in time for the
        // transition's first callback.
        transitionSet.addListener(
            MinimiseAnimationListener(
                nudgeBuilder,
                primaryContainer,
                primaryIcon,
                secondaryIcon,
                transitionSet,
                mediaView
            )
        )
        transitionSet.start()
        // The size is set as soon as the transition starts, so the builder reports MINIMISED while
        // the animation is still running.
        nudgeBuilder.displaySize = displaySize
    }
}
