/*
 * Shows a received promotional text or link message as a full-width cell on top of
 * TextMessageCommonViewHolder. The width is set once in init, and bodies containing links become
 * tappable spans.
 */
package com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder

import android.text.method.LinkMovementMethod

import androidx.emoji2.widget.EmojiTextView

import ci.CountFormatter

import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.interfaces.PromotionalMessageFullWidthDelegate
import com.app.velvilix.conversation.main.ui.conversation.viewholders.text.TextMessageCommonViewHolder

import x9.ItemPromotionalTextReceivedBinding

class PromotionalTextMessageReceivedViewHolder(
    private val binding: ItemPromotionalTextReceivedBinding,
    event: (Events) -> Unit,
    expandedMessagesProvider: ExpandedMessagesProvider
) : TextMessageCommonViewHolder(binding.root, event, expandedMessagesProvider),
    PromotionalMessageFullWidthDelegate {

    init {
        setCellFullWidth(binding.shadowLayout)
    }

    /**
     * Left empty so binding leaves the forward icon alone.
     */
    override fun setupForwardIcon(message: Message) {
    }

    override fun setMessageBody(messageTextView: EmojiTextView, message: Message) {
        if (CountFormatter.containsLinks(message.body)) {
            // autoLinkMask 0 keeps the TextView from auto-linking over the linkify spans, and
            // LinkMovementMethod makes them clickable.
            messageTextView.autoLinkMask = 0
            messageTextView.text = CountFormatter.linkify(message.body)
            messageTextView.movementMethod = LinkMovementMethod.getInstance()
        } else
            super.setMessageBody(messageTextView, message)
    }

    override fun bindItem(item: Message) {
        super.bindItem(item)

        // Called after super.bindItem so the body view ends up with this class's rendering,
        // whatever the superclass set.
        setMessageBody(binding.includeFlexMsgRcvd.copyTextViewMsgBody, item)
    }
}
