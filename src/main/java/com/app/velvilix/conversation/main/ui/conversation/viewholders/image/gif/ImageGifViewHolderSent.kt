/*
 * Binds a sent GIF message into a CardItemBinding layout by mapping the base GIF holder's
 * indicator and player to iconLeft and iconRight, then hiding cardView, showing iconLeft and
 * handing the caption to the shared caption handler.
 */
package com.app.velvilix.conversation.main.ui.conversation.viewholders.image.gif

import android.view.View
import android.widget.ImageView
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.base.BaseGifViewHolder
import app.ui.binding.CardItemBinding

class ImageGifViewHolderSent(
    private val imageSentBinding: CardItemBinding,
    event: (Events) -> Unit,
    expandedMessagesProvider: ExpandedMessagesProvider,
) : BaseGifViewHolder<CardItemBinding>(imageSentBinding, event, expandedMessagesProvider) {
    override val imageViewGifIndicator: ImageView
        get() = imageSentBinding.iconLeft

    override val imageViewGifPlayer: ImageView
        get() = imageSentBinding.iconRight

    override fun bindItem(item: Message) {
        // Base binding runs before the visibility changes so those changes take effect last.
        super.bindItem(item)
        imageSentBinding.cardView.visibility = View.GONE
        imageSentBinding.iconLeft.visibility = View.VISIBLE
        handleLocalListener(item)
        val mediaCaption = item.mediaCaption
        val captionLayout = imageSentBinding.contentInclude.includedBar.captionContainer
        val copyTextViewMsgBody = imageSentBinding.contentInclude.copyTextViewMsgBody
        // Same caption flow as the received holder, but the views are read from contentInclude and
        // photo is passed as the last view.
        handleCaptionView(
            item,
            mediaCaption,
            captionLayout,
            copyTextViewMsgBody,
            imageSentBinding.photo
        )
    }
}
