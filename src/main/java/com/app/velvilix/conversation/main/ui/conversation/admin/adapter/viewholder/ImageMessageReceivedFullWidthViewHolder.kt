/*
 * Shows a received image message in the full-width admin list using an ItemCardDestroyBinding
 * layout. bindItem runs the base image binding, then passes the message's mediaCaption unchanged
 * to the base handleCaptionView. It also passes the views that hold the time status, the caption
 * text and the image preview.
 */
package com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder

import app.ui.binding.ItemCardDestroyBinding
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.base.BaseImageMessageFullWidthViewHolder
import com.app.velvilix.util.shadow.ShadowLayout

class ImageMessageReceivedFullWidthViewHolder(
    binding: ItemCardDestroyBinding,
    event: (Events) -> Unit,
    expandedMessagesProvider: ExpandedMessagesProvider,
) : BaseImageMessageFullWidthViewHolder<ItemCardDestroyBinding>(
    binding,
    event,
    expandedMessagesProvider,
) {

    override fun bindItem(item: Message) {
        // The base binding runs before the caption step, so the caption handling is the later of
        // the two on these views.
        super.bindItem(item)
        handleCaptionView(
            item = item,
            caption = item.mediaCaption,
            timeHolder = lytStatusContainerMsgSent,
            captionTextView = copyTextViewMsgBody,
            previewHolderView = imageViewImage,
        )
    }

    override val copyTextViewMsgBody: TextView
        get() = binding.contentInclude.copyTextViewMsgBody
    override val forwardIcon: ImageButton
        get() = binding.actionButton.icForward
    override val imageViewImage: ImageView
        get() = binding.photo
    /**
     * The status container is reached through contentInclude and then statusLayout.
     */
    override val lytStatusContainerMsgSent: LinearLayout
        get() = binding.contentInclude.statusLayout.lytStatusContainerMsgSent
    override val shadowLayout: ShadowLayout
        get() = binding.shadowContainer
}
