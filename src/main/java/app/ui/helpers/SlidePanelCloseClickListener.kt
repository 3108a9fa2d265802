package app.ui.helpers

import android.view.View
import com.app.velvilix.util.recorderview.SlidePanelView

/**
 * Close button of the slide panel: discards the recorded take.
 */
internal class SlidePanelCloseClickListener(private val slidePanelView: SlidePanelView) : View.OnClickListener {

    override fun onClick(v: View) {
        slidePanelView.discardRecording()
    }
}
