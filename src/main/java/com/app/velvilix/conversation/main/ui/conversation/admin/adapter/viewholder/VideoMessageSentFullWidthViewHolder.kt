/*
 * Binds a sent video message at full width over a CompactImageCardBinding, following the same
 * sequence as the received video holder: base binding first, then handleCaptionView with the raw
 * mediaCaption. Body text and status row come from the footer sub-binding, and the forward button
 * from the button sub-binding, so the two video holders differ only in binding type.
 */
package com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder

import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding.CompactImageCardBinding
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.base.BaseVideoMessageFullWidthViewHolder
import com.app.velvilix.util.shadow.ShadowLayout

class VideoMessageSentFullWidthViewHolder(
    binding: CompactImageCardBinding,
    event: (Events) -> Unit,
    expandedMessagesProvider: ExpandedMessagesProvider,
) : BaseVideoMessageFullWidthViewHolder<CompactImageCardBinding>(
    binding,
    event,
    expandedMessagesProvider
) {
    override val shadowLayout: ShadowLayout get() = binding.shadowLayout
    override val forwardIcon: ImageButton get() = binding.button.icForward
    override val imageViewImage: ImageView get() = binding.imageViewImage
    override val copyTextViewMsgBody: TextView get() = binding.footer.copyTextViewMsgBody
    override val lytStatusContainerMsgSent: LinearLayout get() = binding.footer.statusRow.lytStatusContainerMsgSent


    override fun bindItem(item: Message) {
        super.bindItem(item)
        // Placed after super.bindItem, as in the received video holder, so any view state this
        // caption step sets is applied after the base class has bound the item. The four views
        // passed are read through the getters above at call time.
        handleCaptionView(item, item.mediaCaption, lytStatusContainerMsgSent, copyTextViewMsgBody, imageViewImage)
    }
}
