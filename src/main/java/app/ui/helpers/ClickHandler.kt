package app.ui.helpers

import android.view.View
import com.app.velvilix.conversation.main.ui.conversation.ChannelFragment
import com.app.velvilix.util.recorderview.SlidePanelView
import lu.ChannelPresenter
import mu.ChannelIdEvent

/**
 * Trata cliques: alterna o modo de visualização única do SlidePanelView, repassa
 * o clique ao ChannelFragment ou envia ao presenter um evento com o seu id.
 */
internal class ClickHandler(private val target: Any, private val kind: Int) : View.OnClickListener {

    /**
     * Kind 0 expects a SlidePanelView, kind 1 a ChannelFragment, and any other kind a
     * ChannelPresenter.
     */
    public override fun onClick(v: View) {
        when (this.kind) {
            0 -> {
                // The selected state is flipped first, so the listener receives the new value.
                v.setSelected(!v.isSelected())
                val slidePanelView = this.target as SlidePanelView
                val listener = slidePanelView.listener
                if (listener != null) {
                    listener.setViewOnce(v.isSelected())
                }
                // The dialog is shown only when the mode was just turned on, never when it is
                // turned off.
                if (v.isSelected()) {
                    val dialogListener = slidePanelView.listener
                    if (dialogListener != null) {
                        dialogListener.showViewOnceDialog()
                    }
                }
            }
            1 -> ChannelFragment.onViewClicked((this.target as ChannelFragment), v)
            else -> {
                val presenter = this.target as ChannelPresenter
                presenter.dispatch(ChannelIdEvent(presenter.id))
            }
        }
    }
}
