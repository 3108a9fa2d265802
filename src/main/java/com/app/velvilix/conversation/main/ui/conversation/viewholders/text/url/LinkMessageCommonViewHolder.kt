/*
 * Binds a chat message that may carry link metadata: the body text goes into an emoji text view,
 * and a link preview is shown only when the metadata has both a link and a title. Subclasses
 * supply the two views through abstract properties, so one binding path serves both the sent and
 * the received layouts.
 */
package com.app.velvilix.conversation.main.ui.conversation.viewholders.text.url

import android.view.View
import androidx.emoji2.widget.EmojiTextView
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider
import com.app.velvilix.conversation.main.ui.conversation.viewholders.text.TextMessageCommonViewHolder
import com.app.velvilix.conversation.main.ui.widget.LinkView
import com.app.velvilix.conversation.main.utils.isMessageConsiderAsReceivedMessage

/**
 * Extends the text message holder, so super.bindItem does the common text binding before the link
 * logic runs.
 */
abstract class LinkMessageCommonViewHolder(linkHolderView: View,
                                           event: (Events) -> Unit,
                                           expandedMessagesProvider: ExpandedMessagesProvider) :
    TextMessageCommonViewHolder(linkHolderView, event, expandedMessagesProvider) {
    abstract val linkView: LinkView
    abstract val emojiTextView: EmojiTextView

    /**
     * Runs whether the link view ended up shown or hidden, but never for deleted messages, which
     * return early.
     */
    private fun modifyLinkQuoteMessageColors(message: Message) {
        val considerAsReceivedMessage = message.isMessageConsiderAsReceivedMessage()
        linkView.setBackgroundColor(considerAsReceivedMessage)
    }

    override fun bindItem(item: Message) {
        super.bindItem(item)
        setMessageBody(emojiTextView, item)
        // Deleted messages keep the body set above; the link view is hidden and not recolored.
        if (item.isDeleted) {
            linkView.hide()
            return
        }
        val metadata = item.linksMetadata
        // only metadata with both a link and a title is shown
        val linksMetadata = if (metadata != null) {
            if (metadata.link.isNotEmpty() && metadata.title.isNotEmpty()) {
                metadata
            } else null
        } else null
        // setLinkView fills the preview from the item before the view is made visible.
        if (linksMetadata != null) {
            setLinkView(item)
            linkView.show()
        } else {
            linkView.hide()
        }
        modifyLinkQuoteMessageColors(item)
    }
}
