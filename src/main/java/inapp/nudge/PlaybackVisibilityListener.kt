/*
 * Swaps between a still image view and a gif view as playback starts and pauses. Before each swap,
 * it checks the video controller's actual playing state.
 */
package inapp.nudge

import android.view.View
import android.widget.ImageView
import androidx.annotation.RestrictTo
import inapp.listener.PlaybackCallback

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class PlaybackVisibilityListener(
    private val nudgeBuilder: VideoNudgeBuilder,
    private val imageView: ImageView,
    private val gifView: ImageView
) : PlaybackCallback {
    override fun onStart() {
        // A callback that disagrees with isPlaying() is ignored, so the gif is shown only while
        // the controller reports playback and hidden only once playback has stopped.
        if (nudgeBuilder.videoController.isPlaying().not()) return
        imageView.visibility = View.GONE
        gifView.visibility = View.VISIBLE
    }

    override fun onPause() {
        if (nudgeBuilder.videoController.isPlaying()) return
        gifView.visibility = View.GONE
        imageView.visibility = View.VISIBLE
    }
}
