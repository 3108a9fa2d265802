/*
 * Binds a MessageInfoItem to a row with two states. When collapsed, it shows the label with a
 * dropdown arrow and a status-specific start icon. When expanded, it shows only the label as
 * header text. The binding property must be assigned before bindItem runs.
 */
package app.chat.messages

import android.view.View
import app.messageinfo.MessageInfoItem
import app.ui.binding.StatusHeaderBinding
import com.app.velvilix.R
import com.app.velvilix.base.BindingViewHolder

class MessageStatusViewHolder(itemView: View) : BindingViewHolder<MessageInfoItem>(itemView) {
    lateinit var binding: StatusHeaderBinding
    override fun bindItem(item: MessageInfoItem) {
        val item = item as MessageInfoItem
        if (!item.expanded) {
            binding.headerText.visibility = View.GONE
            binding.statusText.visibility = View.VISIBLE
            binding.statusImage.visibility = View.VISIBLE
            binding.statusText.text = item.label
            binding.statusImage.setImageResource(R.drawable.ic_arrow_drop_down_black_24dp)
            // item.status holds an enum ordinal, so reordering the MessageInfoItem.Status
            // constants changes which branch matches. A status that matches none of the four
            // leaves the start drawable as an earlier bind set it.
            val status = item.status
            if (status == MessageInfoItem.Status.SENT_DELIVERED.ordinal) {
                // Delivered is the only case that also replaces the arrow set just above.
                binding.statusImage.setImageResource(R.drawable.gchat_ic_black_non_filled_check_deep)
                binding.statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.gchat_ic_black_non_filled_check_24dp, 0, 0, 0)
            } else if (status == MessageInfoItem.Status.SENT_DISPLAYED.ordinal) {
                binding.statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.gchat_ic_black_double_filled_check_24dp, 0, 0, 0)
            } else if (status == MessageInfoItem.Status.SENT_OPENED.ordinal) {
                binding.statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_outline_visibility_24, 0, 0, 0)
            } else if (status == MessageInfoItem.Status.SENT_PLAYED.ordinal) {
                binding.statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_play_circle_outline_black_24dp, 0, 0, 0)
            }
        } else {
            binding.headerText.visibility = View.VISIBLE
            binding.headerText.text = item.label
            binding.statusText.visibility = View.GONE
            binding.statusImage.visibility = View.GONE
        }
    }
}
