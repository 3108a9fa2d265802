package app.conversation.adapters2

import app.cache4.ConversationOverviewViewHolder
import app.cache4.ConversationUpdate
import app.ui.binding.AvatarItemBinding
import app.util4.hideView
import com.app.velvilix.conversation.main.entities.Contact
import com.app.velvilix.conversation.main.entities.Conversation
import com.bumptech.glide.b_2

/**
 * Conversation row that hides the last message preview when b_2.b reports true for the
 * conversation.
 */
class BlockAwareConversationAdapter(
    binding: AvatarItemBinding,
    onClick: (ConversationUpdate) -> Unit,
    onLongClick: () -> Boolean
) : ConversationOverviewViewHolder(binding, onClick, onLongClick) {

    override fun updateLastMessage(contact: Contact?, item: Conversation) {

        // Either the preview is hidden or the default update runs, never both.
        if (b_2.b(item)) {

            binding.messageText.hideView()
            clearViews()

        } else {

            super.updateLastMessage(
                contact,
                item
            )
        }
    }
}
