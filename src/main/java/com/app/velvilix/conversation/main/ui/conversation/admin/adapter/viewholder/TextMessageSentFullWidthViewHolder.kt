/*
 * Binds a sent plain text message at full width over a ShadowItemBinding2. It supplies the same
 * two views as the received text holder: the ShadowLayout container and the EmojiTextView body
 * from includedText. No bindItem override exists, so binding is exactly that of
 * BaseTextMessageFullWidthViewHolder.
 */
package com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder

import androidx.emoji2.widget.EmojiTextView
import app.ui.binding.ShadowItemBinding2
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.base.BaseTextMessageFullWidthViewHolder
import com.app.velvilix.util.shadow.ShadowLayout

class TextMessageSentFullWidthViewHolder(
    binding: ShadowItemBinding2,
    event: (Events) -> Unit,
    expandedMessagesProvider: ExpandedMessagesProvider,
) : BaseTextMessageFullWidthViewHolder<ShadowItemBinding2>(
    binding,
    event,
    expandedMessagesProvider
) {
    override val shadowLayout: ShadowLayout get() = binding.shadowLayout
    override val copyTextViewMsgBody: EmojiTextView get() = binding.includedText.copyTextViewMsgBody
}
