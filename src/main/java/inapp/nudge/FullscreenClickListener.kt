/*
 * Handles a tap that expands the nudge to full screen. It asks the shared builder for a resize
 * transition over the primary container, the frame and the media view, then hands that transition
 * and both icons to a full-screen animation listener. Finally it starts the transition.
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
class FullscreenClickListener(
    private val nudgeBuilder: CallLogViewModel,
    private val primaryContainer: RelativeLayout,
    private val container: FrameLayout,
    private val dimensions: InAppDimensions,
    private val mediaView: View,
    private val primaryIcon: ImageView,
    private val secondaryIcon: ImageView
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val displaySize = DisplaySize.FULLSCREEN
        val transitionSet = nudgeBuilder.createResizeAnimation(
            primaryContainer,
            container,
            dimensions,
            displaySize,
            mediaView
        )
        // The listener is added before start() so that it is already registered when the
        // transition fires its start callback.
        transitionSet.addListener(
            FullscreenAnimationListener(
                nudgeBuilder,
                primaryContainer,
                container,
                primaryIcon,
                secondaryIcon,
                transitionSet,
                mediaView
            )
        )
        transitionSet.start()
        // The size is recorded right after the transition starts, not when it ends, so the builder
        // already reports full screen while the animation is still running.
        nudgeBuilder.displaySize = displaySize
    }
}
