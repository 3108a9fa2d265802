package trimmer.touch

import android.view.GestureDetector
import android.view.MotionEvent
import app.util4.hideView
import com.app.velvilix.ui.mediaview.editor.trimmer.view.VideoTrimmer

public class TrimmerTapListener(private val trimmer: VideoTrimmer) : GestureDetector.SimpleOnGestureListener() {

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {

        if (trimmer.mediaPlayer.isPlaying)
            trimmer.pauseVideo()
        else {

            trimmer.controls?.let {
                it.playButton.hideView()
            }

            // The seek to the range start happens only once per needsSeek request, before playback
            // resumes.
            if (trimmer.needsSeek) {

                trimmer.needsSeek = false

                trimmer
                    .mediaPlayer
                    .seekTo(trimmer.startTime.toLong())
            }

            trimmer.mediaPlayer.play()
        }

        // The tap is always reported as consumed, whether playback was paused or started.
        return true
    }
}
