/*
 * Binds a text message through ShadowItemBinding2. bindItem runs the base binding first, then
 * hands the included copyTextViewMsgBody view to setMessageBody for body text, tags and links.
 */
package com.app.velvilix.conversation.main.ui.conversation.viewholders.text

import app.ui.binding.ShadowItemBinding2
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider

class TextMessageSentViewHolder(
    private var viewBinding: ShadowItemBinding2,
    event: (Events) -> Unit,
    expandedMessagesProvider: ExpandedMessagesProvider
) : TextMessageCommonViewHolder(viewBinding.root, event, expandedMessagesProvider) {

    override fun bindItem(item: Message) {
        super.bindItem(item)

        val messageBodyView = viewBinding.includedText.copyTextViewMsgBody
        setMessageBody(messageBodyView, item)
    }
}
