/*
 * Turns thumb drags on the range bar into the trimmer's start and end positions, then saves the
 * range and refreshes the selected duration and the labels. A pause request stops playback and
 * shows the play overlay.
 */
package trimmer.touch

import app.util4.hideView
import app.util4.showView
import com.app.velvilix.ui.mediaview.editor.trimmer.view.RangeSeekBarView
import com.app.velvilix.ui.mediaview.editor.trimmer.view.VideoTrimmer

public class TrimmerRangeListener(private val trimmer: VideoTrimmer) : RangeSeekListener {

    override fun onRangeStart(rangeSeekBarView: RangeSeekBarView) {
        //No need to handle
    }

    override fun onRangeStop(rangeSeekBarView: RangeSeekBarView) {
        //No need to handle
    }

    override fun onRangeMoved(rangeSeekBarView: RangeSeekBarView, thumbId: Int, percent: Float) {

        trimmer.binding?.seekBar?.let {
            it.hideView()
        }

        // Thumb 0 is the start thumb and also seeks the player, while thumb 1 only moves the end.
        // For example, duration 60000 and percent 25 give 15000.
        when (thumbId) {

            0 -> {

                trimmer.startPosition =
                    (trimmer.duration * percent / 100L)

                trimmer
                    .mediaPlayer
                    .seekTo(trimmer.startPosition.toLong())
            }

            1 -> {

                trimmer.endPosition =
                    (trimmer.duration * percent / 100L)
            }
        }

        // Runs for any thumb id, and the labels are refreshed only after selectedDuration holds
        // the new span.
        trimmer.saveTrimRange()

        trimmer.selectedDuration =
            trimmer.endPosition - trimmer.startPosition

        trimmer.updateSizeLabel()

        trimmer.updateTimeLabel()
    }

    override fun onRangePause(rangeSeekBarView: RangeSeekBarView) {

        trimmer.progressHandler.removeMessages(2)

        trimmer.mediaPlayer.pause()

        trimmer.binding?.let {
            it.playOverlay.showView()
        }
    }
}
