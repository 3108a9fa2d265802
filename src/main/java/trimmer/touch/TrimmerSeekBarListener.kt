/*
 * Connects the trimmer's SeekBar to the player. Progress changes go to
 * VideoTrimmer.onSeekProgress. Touch start pauses playback and sets isSeeking, and touch release
 * seeks to the chosen point and clears isSeeking.
 */
package trimmer.touch

import android.widget.SeekBar
import app.util4.showView
import com.app.velvilix.ui.mediaview.editor.trimmer.view.VideoTrimmer

public class TrimmerSeekBarListener(
    private val trimmer: VideoTrimmer
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        VideoTrimmer.onSeekProgress(trimmer, 
            progress,
            fromUser
        )
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {

        trimmer.progressHandler.removeMessages(2)

        trimmer
            .mediaPlayer
            .pause()

        trimmer.binding?.playOverlay?.let {
            it.showView()
        }

        trimmer.isSeeking = true
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {

        trimmer.progressHandler.removeMessages(2)

        trimmer.mediaPlayer.pause()

        trimmer.binding?.playOverlay?.let {
            it.showView()
        }

        val duration = trimmer.duration
        val progress = seekBar.progress

        // Progress is taken as per-mille of the duration: duration 20000 with progress 250 gives
        // 5000, which is truncated to Int before the seek.
        val updatedTime = ((duration * progress) / 1000L).toInt()

        trimmer
            .mediaPlayer
            .seekTo(updatedTime.toLong())

        trimmer.isSeeking = false
    }
}
