/*
 * Conversation overview row that replaces the base last-message update for any conversation that
 * isHidden reports true. For such a conversation it hides the message text view and calls
 * clearViews. Every other conversation goes through the superclass update unchanged. The binding
 * and both click callbacks are passed straight to ConversationOverviewViewHolder.
 */
package app.conversation.adapters2

import app.cache4.ConversationOverviewViewHolder
import app.cache4.ConversationUpdate
import app.ui.binding.AvatarItemBinding
import app.util4.hideView
import com.app.velvilix.conversation.main.entities.Contact
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.ui.fragments.cache.isHidden

/**
 * Conversation row that hides the last message preview when the
 * conversation is hidden (isHidden).
 */
class BlockAwareConversationAdapter(
    binding: AvatarItemBinding,
    onClick: (ConversationUpdate) -> Unit,
    onLongClick: () -> Boolean
) : ConversationOverviewViewHolder(binding, onClick, onLongClick) {

    override fun updateLastMessage(contact: Contact?, item: Conversation) {

        if (isHidden(item)) {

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
