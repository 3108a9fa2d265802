/*
 * Toggles playback on a confirmed single tap: a playing video stops, and a paused one hides the
 * overlay and plays.
 */
package trimmer.touch

import android.view.GestureDetector
import android.view.MotionEvent
import app.util4.hideView
import com.app.velvilix.ui.mediaview.editor.trimmer.view.VideoTrimmer

public class TrimmerTapListener(private val trimmer: VideoTrimmer) : GestureDetector.SimpleOnGestureListener() {

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {

        if (trimmer.mediaPlayer.isPlaying)
            trimmer.stopPlayback()
        else {

            trimmer.binding?.let {
                it.playOverlay.hideView()
            }

            // The seek to the range start happens only once after the end was reached, before playback
            // resumes.
            if (trimmer.endReached) {

                trimmer.endReached = false

                trimmer
                    .mediaPlayer
                    .seekTo(trimmer.startPosition.toLong())
            }

            // Playback resumes from the current position unless the end flag forced the seek
            // above.
            trimmer.mediaPlayer.play()
        }

        // Returning true marks the tap as consumed in either branch.
        return true
    }
}
