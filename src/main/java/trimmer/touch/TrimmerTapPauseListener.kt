/*
 * Pauses a playing video on a confirmed single tap and shows the play overlay; taps here never
 * start playback.
 */
package trimmer.touch

import android.view.GestureDetector
import android.view.MotionEvent
import app.util4.showView
import com.app.velvilix.ui.mediaview.editor.trimmer.view.VideoTrimmer

public class TrimmerTapPauseListener(private val trimmer: VideoTrimmer) : GestureDetector.SimpleOnGestureListener() {

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        if (trimmer.mediaPlayer.isPlaying) {
            trimmer.binding?.playOverlay?.let {
                it.showView()
            }
            trimmer.mediaPlayer.pause()
        }
        // The tap counts as consumed even when nothing was playing.
        return true
    }
}
