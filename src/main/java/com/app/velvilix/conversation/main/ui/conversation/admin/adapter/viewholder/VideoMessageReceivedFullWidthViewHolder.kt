/*
 * Binds a received video message at full width over an ImageCardBinding. The base video holder
 * does the common binding. Then handleCaptionView is given the message's raw mediaCaption together
 * with the status row, body text and image view supplied by the overrides. Body text and status
 * row both live in the footer sub-binding, and the forward button lives in the button sub-binding.
 */
package com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder

import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding.ImageCardBinding
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.base.BaseVideoMessageFullWidthViewHolder
import com.app.velvilix.util.shadow.ShadowLayout

class VideoMessageReceivedFullWidthViewHolder(
    binding: ImageCardBinding,
    event: (Events) -> Unit,
    expandedMessagesProvider: ExpandedMessagesProvider,
) : BaseVideoMessageFullWidthViewHolder<ImageCardBinding>(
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
        // Runs after super.bindItem, so it acts on views the base has already set up for this
        // item. Unlike the CTA video holder, mediaCaption goes in unparsed as the caption text.
        handleCaptionView(item, item.mediaCaption, lytStatusContainerMsgSent, copyTextViewMsgBody, imageViewImage)
    }
}
