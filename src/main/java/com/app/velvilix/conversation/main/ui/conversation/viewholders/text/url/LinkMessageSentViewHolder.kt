/*
 * Binds sent link messages with the compact link layout. It differs from the received holder only
 * in the binding type, and the parent class fills both views.
 */
package com.app.velvilix.conversation.main.ui.conversation.viewholders.text.url

import androidx.emoji2.widget.EmojiTextView
import app.ui.binding.CompactLinkItemBinding
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider
import com.app.velvilix.conversation.main.ui.widget.LinkView

class LinkMessageSentViewHolder(
    var viewBinding: CompactLinkItemBinding,
    event: (Events) -> Unit,
    expandedMessagesProvider: ExpandedMessagesProvider) :
    LinkMessageCommonViewHolder(viewBinding.root, event, expandedMessagesProvider) {

    override val linkView: LinkView
        get() = viewBinding.linkView

    /**
     * The body text view sits in the included header layout.
     */
    override val emojiTextView: EmojiTextView
        get() = viewBinding.headerLayout.copyTextViewMsgBody
}
