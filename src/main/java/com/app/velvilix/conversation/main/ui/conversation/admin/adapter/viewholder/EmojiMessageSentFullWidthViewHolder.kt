/*
 * Points the shared full-width emoji base class at the sent layout's shadow container and at the
 * EmojiTextView inside its section include. That view holds the message body. All binding logic
 * stays in the base class.
 */
package com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder

import androidx.emoji2.widget.EmojiTextView
import app.ui.binding.ShadowSectionBinding
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.base.BaseEmojiMessageFullWidthViewHolder

class EmojiMessageSentFullWidthViewHolder(
    binding: ShadowSectionBinding,
    event: (Events) -> Unit,
    expandedMessagesProvider: ExpandedMessagesProvider
) : BaseEmojiMessageFullWidthViewHolder<ShadowSectionBinding>(binding, event, expandedMessagesProvider) {
    override val shadowLayout
        get() = binding.shadowLayout
    override val copyTextViewMsgBody: EmojiTextView
        get() = binding.section.copyTextViewMsgBody
}
