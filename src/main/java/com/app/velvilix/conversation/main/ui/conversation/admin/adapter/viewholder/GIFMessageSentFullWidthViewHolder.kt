/*
 * Shows a sent GIF message in the full-width admin list. It follows the same order as the received
 * variant: base GIF binding, then hiding the card view and showing the left icon, then
 * handleLocalListener. The getters map the base holder's views onto a CardItemBinding. Here the
 * left and right icons act as GIF indicator and player, and the photo acts as the still preview.
 */
package com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder

import app.ui.binding.CardItemBinding
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.base.BaseFullWidthGifViewHolder
import com.app.velvilix.util.shadow.ShadowLayout

class GIFMessageSentFullWidthViewHolder(
    binding: CardItemBinding,
    event: (Events) -> Unit,
    expandedMessagesProvider: ExpandedMessagesProvider,
) : BaseFullWidthGifViewHolder<CardItemBinding>(binding, event, expandedMessagesProvider) {

    override fun bindItem(item: Message) {
        // This goes before the visibility changes so that this layout's settings for cardView and
        // iconLeft are the final ones for this bind.
        super.bindItem(item)
        binding.cardView.visibility = View.GONE
        binding.iconLeft.visibility = View.VISIBLE
        handleLocalListener(item)
    }

    override val copyTextViewMsgBody: TextView
        get() = binding.contentInclude.copyTextViewMsgBody
    override val forwardIcon: ImageButton
        get() = binding.actionButton.icForward
    /**
     * iconLeft is made visible in bindItem, and it is what the base holder treats as the GIF
     * indicator.
     */
    override val imageViewGifIndicator: ImageView
        get() = binding.iconLeft
    override val imageViewGifPlayer: ImageView
        get() = binding.iconRight
    override val imageViewImage: ImageView
        get() = binding.photo
    override val lytStatusContainerMsgSent: LinearLayout
        get() = binding.contentInclude.statusLayout.lytStatusContainerMsgSent
    override val shadowLayout: ShadowLayout
        get() = binding.shadowContainer
}
