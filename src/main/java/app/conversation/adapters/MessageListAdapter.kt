/*
 * Feeds a RecyclerView with a mixed list in which each Message is shown as an audio message row
 * and every other entry as a single-text header. getItemViewType picks a LinkItemType ordinal from
 * the entry's class, createBaseViewHolder turns that ordinal back into a matching holder, and
 * onViewRecycled reports each recycled audio row to the search event handler.
 */
package app.conversation.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.avatar.AudioMessageViewHolder
import app.links.LinkItemType
import app.search2.SearchAllEventHandler
import app.ui.binding.AudioMessageItemBinding
import app.ui.binding.SingleTextBinding2
import com.app.velvilix.R
import com.app.velvilix.base.BaseRecyclerAdapter
import com.app.velvilix.base.BindingViewHolder
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.conversation.Events
import ui.bind.TextViewHolder

class MessageListAdapter(
    private val event: SearchAllEventHandler,
    private val listener: (Any) -> Unit
) : BaseRecyclerAdapter<Any>() {

    /**
     * Only the two ordinals that getItemViewType produces are accepted, and any other view type
     * throws, so a new kind of entry needs a branch in both methods.
     */
    override fun createBaseViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<Any> {
        return when (viewType) {
            LinkItemType.VIEW_HEADER.ordinal -> {
                val binding = SingleTextBinding2.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
                val holder = TextViewHolder(binding.root)
                // apply returns the holder itself, so the holder becomes this branch's value once
                // the binding is stored on it.
                holder.apply {
                    this.binding = binding
                }
            }

            LinkItemType.AUDIO_VIEW_BODY.ordinal -> {
                val binding = AudioMessageItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                val holder = AudioMessageViewHolder<Any>(event, binding, listener)

                holder

            }

            else -> {
                throw IllegalStateException("Invalid view type of links")
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val element = getItems()[position]
        // Dispatch depends only on the runtime type, so a String or a null entry, for example,
        // falls through to the header type.
        return when (element) {
            is Message -> {
                LinkItemType.AUDIO_VIEW_BODY.ordinal
            }
            else -> LinkItemType.VIEW_HEADER.ordinal
        }
    }

    override fun onViewRecycled(holder: BindingViewHolder<Any>) {
        // The Message comes from the tag on the row's audio container, so a row whose container is
        // missing or has no Message tag sends no event; the event is sent before the base class
        // handles recycling.
        if (holder is AudioMessageViewHolder) {
            holder.itemView.findViewById<ConstraintLayout>(R.id.audioMsgContainer)?.run {
                (tag as? Message)?.let {
                    event.invoke(Events.AudioMessageViewRecycled(it))
                }
            }
        }
        super.onViewRecycled(holder)
    }
}
