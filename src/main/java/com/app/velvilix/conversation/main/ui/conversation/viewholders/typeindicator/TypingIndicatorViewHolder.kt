/*
 * Shows who is typing, using the app-wide current conversation rather than anything read from the
 * bound message's conversation. In group mode, the message body is matched against each member's
 * full JID to show that member's avatar and display name. Otherwise the conversation's own avatar
 * is shown. The same routine runs on a full bind and when a typing/recording payload arrives.
 */
package com.app.velvilix.conversation.main.ui.conversation.viewholders.typeindicator

import android.view.View
import app.avatar.ui.bindAvatar
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.databinding.ItemTypingIndicatorBinding
import com.app.velvilix.VelvilixApp
import com.app.velvilix.base.PayloadViewHolder
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.entities.MucOptions
import com.app.velvilix.conversation.main.ui.conversation.MessageDataChanges
import com.app.velvilix.conversation.main.utils.UIHelper

class TypingIndicatorViewHolder(
    var binding: ItemTypingIndicatorBinding,
) : PayloadViewHolder<Message>(binding.root) {

    private fun setTypeIndicator(item: Message) {
        val application = VelvilixApp.getInstance()
        val conversation = VelvilixApp.getInstance().currentConversation

        // mode 1: group conversation, the message body carries the typing member's full JID
        if (conversation != null && conversation.mode == Conversation.MODE_MULTI) {

            var members_isTyping: MutableCollection<MucOptions.User>? =
                application.currentConversation?.mucOptions?.users
            // A missing or empty member list becomes an empty list, so the check below skips the
            // lookup.
            if (members_isTyping.isNullOrEmpty()) {
                members_isTyping = ArrayList()
            }

            if (members_isTyping?.isNotEmpty() == true) {
                // If no member matches the body, neither the avatar nor the text is changed, so a
                // reused holder keeps its earlier values.
                members_isTyping.find {
                    it.fullJid.toString() == item.body
                }?.let { user ->
                    binding.avatar.bindAvatar(user, false)
                    val typeIndicatorText by lazy {
                        UIHelper.getDisplayName(user)
                    }
                    binding.typingText.visibility = View.VISIBLE
                    binding.typingText.text = typeIndicatorText
                }
            }

        } else {
            // Only the avatar is bound here, and the typing text keeps whatever visibility it
            // already had.
            application.currentConversation?.let {
                binding.avatar.bindAvatar(it, false)
            }
        }

    }

    override fun bindItem(item: Message) {
        super.bindItem(item)
        setTypeIndicator(item)
    }

    /**
     * Other payload changes are ignored.
     */
    override fun payloadChanged(change: Any, item: Message) {
        if (change == MessageDataChanges.TYPING_RECORDING_INDICATOR_UPDATE) {
            setTypeIndicator(item)
        }
    }
}
