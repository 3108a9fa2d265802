/*
 * Shows a received link message in the full-width admin list. All binding comes from the base link
 * holder. This class only supplies which views in a LinkItemBinding serve as the message text, the
 * link preview widget and the shadow wrapper.
 */
package com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder

import app.ui.binding.LinkItemBinding
import androidx.emoji2.widget.EmojiTextView
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.base.BaseLinkMessageFullWidthViewHolder
import com.app.velvilix.conversation.main.ui.widget.LinkView
import com.app.velvilix.util.shadow.ShadowLayout

class LinkMessageReceivedFullWidthViewHolder(
    binding: LinkItemBinding,
    event: (Events) -> Unit,
    expandedMessagesProvider: ExpandedMessagesProvider,
) : BaseLinkMessageFullWidthViewHolder<LinkItemBinding>(
    binding,
    event,
    expandedMessagesProvider,
) {

    /**
     * The message text view is the copyTextViewMsgBody nested in the headerLayout include, typed
     * as EmojiTextView.
     */
    override val emojiTextView: EmojiTextView
        get() = binding.headerLayout.copyTextViewMsgBody
    /**
     * The LinkView widget that the base holder fills with the link preview.
     */
    override val linkView: LinkView
        get() = binding.linkView
    override val shadowLayout: ShadowLayout
        get() = binding.shadowLayout
}
