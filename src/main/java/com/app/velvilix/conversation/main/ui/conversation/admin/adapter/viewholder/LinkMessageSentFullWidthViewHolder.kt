/*
 * Shows a sent link message in the full-width admin list. Behaviour comes entirely from the base
 * link holder. This class maps the base holder's text view, link preview and shadow wrapper onto a
 * CompactLinkItemBinding layout.
 */
package com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder

import app.ui.binding.CompactLinkItemBinding
import androidx.emoji2.widget.EmojiTextView
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.base.BaseLinkMessageFullWidthViewHolder
import com.app.velvilix.conversation.main.ui.widget.LinkView
import com.app.velvilix.util.shadow.ShadowLayout

class LinkMessageSentFullWidthViewHolder(
    binding: CompactLinkItemBinding,
    event: (Events) -> Unit,
    expandedMessagesProvider: ExpandedMessagesProvider,
) : BaseLinkMessageFullWidthViewHolder<CompactLinkItemBinding>(
    binding,
    event,
    expandedMessagesProvider,
) {

    /**
     * The text view lives in the headerLayout include, under the same copyTextViewMsgBody id as
     * the received link layout.
     */
    override val emojiTextView: EmojiTextView
        get() = binding.headerLayout.copyTextViewMsgBody
    /**
     * The base holder renders the link preview into this LinkView.
     */
    override val linkView: LinkView
        get() = binding.linkView
    override val shadowLayout: ShadowLayout
        get() = binding.shadowLayout
}
