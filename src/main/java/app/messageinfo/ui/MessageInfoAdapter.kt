/*
 * Builds the rows of a message-info list from MessageInfoItem entries, choosing a layout from each
 * item's viewType. getItemViewType reports the item's stored viewType. RecyclerView passes that
 * value back to createBaseViewHolder, which matches it against MessageItemType ordinals, inflates
 * the matching binding and wraps its root in a view holder. The item list comes from the base
 * adapter through getItems, and the click listener is handed to that base class.
 */
package app.messageinfo.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.DeliveredUserInfoBinding
import app.ui.binding.StatusHeaderBinding
import app.ui.binding.TimeBinding
import app.chat.messages.MessageItemType
import app.chat.messages.MessageStatusViewHolder
import app.chat.messages.StatusHeaderViewHolder
import app.chat.messages.UserInfoViewHolder
import app.messageinfo.MessageInfoItem
import com.app.velvilix.R
import com.app.velvilix.base.BaseRecyclerAdapter
import com.app.velvilix.base.BindingViewHolder
import com.app.velvilix.base.OnItemClickListener

class MessageInfoAdapter(listener: OnItemClickListener) : BaseRecyclerAdapter<MessageInfoItem>(listener) {
    /**
     * Each item's viewType must equal the ordinal of STATUS_HEADER, TIME or DELIVERED_USER_INFO,
     * or view creation throws.
     */
    override fun getItemViewType(position: Int): Int {
        return getItems()[position].viewType
    }

    override fun createBaseViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<MessageInfoItem> {
        // Each branch compares against an ordinal. For example, an item whose viewType equals
        // TIME.ordinal gets a TimeBinding inside a StatusHeaderViewHolder.
        return when {
            viewType == MessageItemType.STATUS_HEADER.ordinal -> {
                // inflates R.layout.reply_privately_delivered_header
                val binding = StatusHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // The holder receives the root view through its constructor and the binding object
                // through its binding property.
                MessageStatusViewHolder(binding.root).apply { this.binding = binding }
            }
            viewType == MessageItemType.TIME.ordinal -> {
                // inflates R.layout.reply_privately_delivered_read_view
                val binding = TimeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                StatusHeaderViewHolder(binding.root).apply { this.binding = binding }
            }
            viewType == MessageItemType.DELIVERED_USER_INFO.ordinal -> {
                // inflates R.layout.reply_privately_delivered_statu
                val binding = DeliveredUserInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                UserInfoViewHolder(binding.root).apply { this.binding = binding }
            }
            else -> {
                // Reached for any other value, including ordinals of MessageItemType entries not
                // listed above.
                throw IllegalStateException("Invalid view type for message info")
            }
        }
    }
}
