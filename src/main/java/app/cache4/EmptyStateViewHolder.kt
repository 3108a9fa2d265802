package app.cache4

import android.view.View
import app.ui.binding.SingleTextBinding2
import com.app.velvilix.R
import com.app.velvilix.base.PayloadViewHolder
import com.app.velvilix.conversation.main.entities.Conversation

/**
 * Used for mode-4 rows. It shows the unlinked-conversations label on both a full bind and every
 * payload change, ignoring the item and the payload. binding must be set before any bind, as the
 * adapter does when it creates the holder.
 */
internal class EmptyStateViewHolder(view: View) : PayloadViewHolder<Conversation>(view) {
    lateinit var binding: SingleTextBinding2

    override fun bindItem(item: Conversation) {
        binding.textView.text = binding.textView.context.getString(R.string.label_conversations_unlinked)
    }

    override fun payloadChanged(change: Any, item: Conversation) {
        binding.textView.text = binding.textView.context.getString(R.string.label_conversations_unlinked)
    }
}
