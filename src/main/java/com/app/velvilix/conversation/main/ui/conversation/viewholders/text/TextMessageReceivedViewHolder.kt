/*
 * Binds a text message through ShadowTextItemBinding. bindItem runs the base binding first, then
 * passes the included copyTextViewMsgBody view to setMessageBody. That call fills in the body
 * text, tag spans and link handling.
 */
package com.app.velvilix.conversation.main.ui.conversation.viewholders.text

import app.ui.binding.ShadowTextItemBinding
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider

class TextMessageReceivedViewHolder(
    private var viewBinding: ShadowTextItemBinding,
    event: (Events) -> Unit,
    expandedMessagesProvider: ExpandedMessagesProvider
) : TextMessageCommonViewHolder(viewBinding.root, event, expandedMessagesProvider) {

    override fun bindItem(item: Message) {
        super.bindItem(item)

        val messageBodyView = viewBinding.includedText.copyTextViewMsgBody
        setMessageBody(messageBodyView, item)
    }
}
