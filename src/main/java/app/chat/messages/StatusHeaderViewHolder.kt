/*
 * Binds a MessageInfoItem's expanded flag so that exactly one of two views shows: the detail text
 * when expanded, the collapsed view otherwise. The binding property must be set before bindItem
 * runs.
 */
package app.chat.messages

import android.view.View
import app.messageinfo.MessageInfoItem
import app.ui.binding.TimeBinding
import com.app.velvilix.base.BindingViewHolder

class StatusHeaderViewHolder(itemView: View) : BindingViewHolder<MessageInfoItem>(itemView) {
    lateinit var binding: TimeBinding
    override fun bindItem(item: MessageInfoItem) {
        val item = item as MessageInfoItem
        if (item.expanded) {
            binding.detailText.visibility = View.VISIBLE
            binding.collapsedView.visibility = View.GONE
            binding.detailText.text = item.detail
        } else {
            binding.detailText.visibility = View.GONE
            binding.collapsedView.visibility = View.VISIBLE
        }
    }
}
