/*
 * Binds a received plain text message at full width. All logic lives in
 * BaseTextMessageFullWidthViewHolder, which this class only points at the shadow container and the
 * emoji-capable body text view of a ShadowTextItemBinding. The body view sits inside the
 * includedText sub-binding, not on the root.
 */
package com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder

import androidx.emoji2.widget.EmojiTextView
import app.ui.binding.ShadowTextItemBinding
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.base.BaseTextMessageFullWidthViewHolder
import com.app.velvilix.util.shadow.ShadowLayout

class TextMessageReceivedFullWidthViewHolder(
    binding: ShadowTextItemBinding,
    event: (Events) -> Unit,
    expandedMessagesProvider: ExpandedMessagesProvider,
) : BaseTextMessageFullWidthViewHolder<ShadowTextItemBinding>(
    binding,
    event,
    expandedMessagesProvider
) {
    override val shadowLayout: ShadowLayout get() = binding.shadowLayout
    override val copyTextViewMsgBody: EmojiTextView get() = binding.includedText.copyTextViewMsgBody
}
