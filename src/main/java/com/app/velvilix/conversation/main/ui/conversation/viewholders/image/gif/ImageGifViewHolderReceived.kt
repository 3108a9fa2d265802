/*
 * Binds a received GIF message into a RichCardBinding layout: it supplies the two image views the
 * base GIF holder works on, then adjusts visibility and the caption after the base binding has
 * run.
 */
package com.app.velvilix.conversation.main.ui.conversation.viewholders.image.gif

import android.view.View
import android.widget.ImageView
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.base.BaseGifViewHolder
import app.ui.binding.RichCardBinding

class ImageGifViewHolderReceived(
    private val imageReceivedBinding: RichCardBinding,
    event: (Events) -> Unit,
    expandedMessagesProvider: ExpandedMessagesProvider,
) : BaseGifViewHolder<RichCardBinding>(imageReceivedBinding, event, expandedMessagesProvider) {
    /**
     * The indicator role is filled by imageButton, the same view that bindItem forces visible.
     */
    override val imageViewGifIndicator: ImageView
        get() = imageReceivedBinding.imageButton

    override val imageViewGifPlayer: ImageView
        get() = imageReceivedBinding.imageCheck

    override fun bindItem(item: Message) {
        // Runs first so the visibility changes below come after anything the base binding sets on
        // those views and win over it.
        super.bindItem(item)
        imageReceivedBinding.cardProfile.visibility = View.GONE
        imageReceivedBinding.imageButton.visibility = View.VISIBLE
        handleLocalListener(item)
        val mediaCaption = item.mediaCaption
        val captionLayout = imageReceivedBinding.interaction.includedBar.captionContainer
        val copyTextViewMsgBody = imageReceivedBinding.interaction.copyTextViewMsgBody
        // The caption text and its layout and copy views go to the shared caption handler, with
        // imageProfile passed as the last view.
        handleCaptionView(
            item,
            mediaCaption,
            captionLayout,
            copyTextViewMsgBody,
            imageReceivedBinding.imageProfile
        )
    }
}
