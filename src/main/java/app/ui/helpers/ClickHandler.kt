/*
 * Toggles the clicked view's selected state and reports the new state to the SlidePanelView
 * target's callback. It opens the view-once dialog only when the new state is selected.
 */
package app.ui.helpers

import android.view.View
import com.app.velvilix.util.recorderview.SlidePanelView

/**
 * Trata cliques: alterna o modo de visualização única do SlidePanelView.
 */
internal class ClickHandler(private val target: Any, private val kind: Int) : View.OnClickListener {

    /**
     * Kind 0 expects a SlidePanelView.
     */
    public override fun onClick(v: View) {
        // Only kind 0 reacts; any other kind ignores the click.
        when (this.kind) {
            0 -> {
                v.setSelected(!v.isSelected())
                val slidePanelView = this.target as SlidePanelView
                val listener = slidePanelView.getCallback()
                if (listener != null) {
                    listener.setViewOnce(v.isSelected())
                }
                // The dialog opens only after setViewOnce has received the new state, and only
                // when selection was just turned on, not off.
                if (v.isSelected()) {
                    val dialogListener = slidePanelView.getCallback()
                    if (dialogListener != null) {
                        dialogListener.showViewOnceDialog()
                    }
                }
            }
        }
    }
}
