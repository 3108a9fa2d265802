package app.chat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.SearchMessageItemBinding
import app.ui.binding.SingleTextBinding2
import com.app.velvilix.base.BaseRecyclerAdapter
import com.app.velvilix.base.BindingViewHolder
import com.app.velvilix.conversation.main.entities.Message
import ui.bind.TextViewHolder

/**
 * The text-message section of the search results: header rows and message rows, each message row
 * showing the chat, the matched text highlighted and the time; a tap hands the message to [listener].
 */
class MessageAdapter(private val listener: (Any) -> Unit) : BaseRecyclerAdapter<Any>() {

    override fun createBaseViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<Any> {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            MessageViewType.MESSAGE_HEADER.ordinal -> {
                val binding = SingleTextBinding2.inflate(inflater, parent)
                TextViewHolder(binding.root).apply { this.binding = binding }
            }

            else -> {
                val binding = SearchMessageItemBinding.inflate(inflater, parent, false)
                MessageViewHolder(listener, binding.root).apply { this.binding = binding }
            }
        }
    }

    override fun getItemViewType(position: Int): Int =
        if (getItems()[position] is Message) MessageViewType.MESSAGE_BODY.ordinal else MessageViewType.MESSAGE_HEADER.ordinal
}
