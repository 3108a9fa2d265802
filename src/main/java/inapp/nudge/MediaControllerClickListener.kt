/*
 * Handles a tap by asking the image builder to show the given media controller frame. It always
 * passes true as the second argument.
 */
package inapp.nudge

import android.view.View
import android.widget.FrameLayout
import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class MediaControllerClickListener(
    private val nudgeBuilder: ImageNudgeBuilder,
    private val mediaController: FrameLayout
) : View.OnClickListener {
    override fun onClick(v: View?) {
        nudgeBuilder.showMediaController(mediaController, true)
    }
}
