package app.cache4

import android.graphics.Color
import android.view.View
import app.avatar.ui.AvatarBinder
import app.ui.binding.AvatarItemBinding
import app.util4.hideView
import app.util4.showView
import com.app.velvilix.base.PayloadViewHolder
import com.app.velvilix.conversation.main.entities.Contact
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.utils.UIHelper
import com.app.velvilix.conversation.main.ui.conversation.ConversationUpdateAction

/**
 * One row of the conversation overview: avatar, name, preview and time of the last message, and
 * the unread count, the pinned and muted marks. A tap on the row reports ItemClick, a long press ItemLongClick and a tap on the
 * avatar ProfilePicClick (see [ConversationClickListener]) to [conversationClickEvents].
 * [visibilityCheck] tells whether a contact's online state may be shown (the online-visibility
 * feature). The payloads are the overview's update actions; each redraws only what it changed.
 */
open class ConversationOverviewViewHolder(
    val binding: AvatarItemBinding,
    val conversationClickEvents: (ConversationUpdate) -> Unit,
    val visibilityCheck: () -> Boolean
) : PayloadViewHolder<Conversation>(binding.root) {

    override fun bindItem(item: Conversation) {
        val contact: Contact? = item.cloneContact ?: item.contact
        updateName(item)
        updateAvatar(contact, item)
        updateLastMessage(contact, item)
        updateUnreadCount(item)
        updatePinned(item)
        updateMuted(item)
        // a selected row (the chats screen's selection) is shaded
        binding.root.setBackgroundColor(if (item.isSelected) Color.LTGRAY else Color.TRANSPARENT)
        binding.root.setOnClickListener {
            conversationClickEvents(ConversationUpdate.ItemClick(absoluteAdapterPosition, item.uuid))
        }
        binding.root.setOnLongClickListener {
            conversationClickEvents(ConversationUpdate.ItemLongClick(absoluteAdapterPosition))
            true
        }
        binding.avatarView.setOnClickListener(ConversationClickListener(this, item))
    }

    override fun payloadChanged(change: Any, item: Conversation) {
        val contact: Contact? = item.cloneContact ?: item.contact
        when (change) {
            // unread count and read mark
            ConversationUpdateAction.READ_UNREAD -> updateUnreadCount(item)
            ConversationUpdateAction.CONVERSATION_PINNED_UNPINNED -> updatePinned(item)
            ConversationUpdateAction.CONVERSATION_MUTED -> updateMuted(item)
            ConversationUpdateAction.CONVERSATION_NAME_UPDATE -> updateName(item)
            ConversationUpdateAction.PROFILE_PICTURE_UPDATE -> updateAvatar(contact, item)
            // chat state and last message changes redraw the preview line
            ConversationUpdateAction.CONTACT_INCOMING_STATE, ConversationUpdateAction.MESSAGE_REACTION, ConversationUpdateAction.CONVERSATION_CLEARED, ConversationUpdateAction.OLD_MESSAGE_RESTORED -> updateLastMessage(contact, item)
            else -> bindItem(item)
        }
    }

    private fun updateName(item: Conversation) {
        binding.nameText.text = item.conversationName
    }

    private fun updateAvatar(contact: Contact?, item: Conversation) {
        AvatarBinder.bindAvatar(binding.avatarView, contact ?: item, false)
    }

    /** The preview line and the time of the last message (or reaction) of the conversation. */
    open fun updateLastMessage(contact: Contact?, item: Conversation) {
        val last = item.cloneLastMessage as? Message
        if (last == null) {
            clearViews()
            return
        }
        val context = binding.root.context
        binding.messageText.text = UIHelper.getMessagePreview(context, last, 0, null).first
        binding.messageText.showView()
        binding.timeText.text = UIHelper.customTimeForChat(context, last.timeSent)
    }

    /** Empties the preview line and the time. */
    fun clearViews() {
        binding.messageText.text = ""
        binding.timeText.text = ""
    }

    /** The unread count; a chat marked unread shows the badge without a count. */
    private fun updateUnreadCount(item: Conversation) {
        val unread = item.unreadCount
        if (unread > 0 || item.isMarkRead() > 0) {
            binding.unreadCountView.text = if (unread > 0) unread.toString() else ""
            binding.unreadCountView.showView()
        } else {
            binding.unreadCountView.hideView()
        }
    }

    private fun updatePinned(item: Conversation) {
        binding.imageOne.visibility = if (item.isPinned() > 0) View.VISIBLE else View.GONE
    }

    private fun updateMuted(item: Conversation) {
        binding.imageTwo.visibility = if (item.isMuted) View.VISIBLE else View.GONE
    }
}
