/*
 * Binds received link messages with the full link item layout. It maps the link view and the body
 * text view to views in the generated binding, so the parent class can fill them.
 */
package com.app.velvilix.conversation.main.ui.conversation.viewholders.text.url

import androidx.emoji2.widget.EmojiTextView
import app.ui.binding.LinkItemBinding
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider
import com.app.velvilix.conversation.main.ui.widget.LinkView

class LinkMessageReceivedViewHolder(private var viewBinding: LinkItemBinding,
                                    event: (Events) -> Unit,
                                    expandedMessagesProvider: ExpandedMessagesProvider) :
    LinkMessageCommonViewHolder(viewBinding.root, event, expandedMessagesProvider) {

    override val linkView: LinkView
        get() = viewBinding.linkView

    /**
     * Resolved through the binding on every access.
     */
    override val emojiTextView: EmojiTextView
        get() = viewBinding.headerLayout.copyTextViewMsgBody
}
