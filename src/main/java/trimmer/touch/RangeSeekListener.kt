/*
 * Callbacks from a RangeSeekBarView for the start, stop and pause of a drag, and for each thumb
 * move with the thumb's id and its position in percent.
 */
package trimmer.touch

import com.app.velvilix.ui.mediaview.editor.trimmer.view.RangeSeekBarView

interface RangeSeekListener {
    fun onRangeStart(rangeSeekBarView: RangeSeekBarView)
    fun onRangeStop(rangeSeekBarView: RangeSeekBarView)
    fun onRangeMoved(
        rangeSeekBarView: RangeSeekBarView,
        thumbId: Int,
        percent: Float
    )

    fun onRangePause(rangeSeekBarView: RangeSeekBarView)
}
