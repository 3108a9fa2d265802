/*
 * Kind 0 expects a CarouselViewHolder owner and an ExploreSectionDataModel argument. Any other
 * kind expects a CollageCommonViewHolder owner and an Events argument. If the owner or argument
 * does not match, the cast throws ClassCastException.
 */
package app.explore.ui

import app.explore2.ExploreSectionDataModel
import com.app.velvilix.base.BindingViewHolder
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.viewholders.collage.CollageCommonViewHolder

/** Forwards a click to the owning holder; [kind] selects which holder it belongs to. */
class ClickDispatcher(
    private val owner: BindingViewHolder<*>,
    private val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Returns whatever the chosen holder callback returns.
     */
    override fun invoke(p1: Any?): Any? =
        when (this@ClickDispatcher.kind) {
            0 -> {
                val it = p1 as ExploreSectionDataModel
                (owner as CarouselViewHolder).onSectionItemClicked(it)
            }

            else -> {
                val event = p1 as Events
                (owner as CollageCommonViewHolder).messageEvent(event)
            }
        }
}
