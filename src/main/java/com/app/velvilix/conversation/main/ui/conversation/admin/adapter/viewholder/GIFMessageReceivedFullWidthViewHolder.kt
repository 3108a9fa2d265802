/*
 * Shows a received GIF message in the full-width admin list. bindItem first runs the base GIF
 * binding. It then hides the card view, shows the leading image and calls handleLocalListener with
 * the same message. The overridden getters map each role the base holder needs, such as GIF
 * indicator, player, preview, caption and status, onto views of a RichCardBinding.
 */
package com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder

import app.ui.binding.RichCardBinding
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

class GIFMessageReceivedFullWidthViewHolder(
    binding: RichCardBinding,
    event: (Events) -> Unit,
    expandedMessagesProvider: ExpandedMessagesProvider,
) : BaseFullWidthGifViewHolder<RichCardBinding>(binding, event, expandedMessagesProvider) {

    override fun bindItem(item: Message) {
        // The base binding runs first, so the two visibility values set below are the ones left on
        // those views when bindItem returns.
        super.bindItem(item)
        binding.cardView.visibility = View.GONE
        binding.leadingImage.visibility = View.VISIBLE
        // Called last, after the base binding and the visibility changes, with the same message.
        handleLocalListener(item)
    }

    override val copyTextViewMsgBody: TextView
        get() = binding.header.copyTextViewMsgBody
    override val forwardIcon: ImageButton
        get() = binding.button.icForward
    /**
     * This is the same leadingImage made visible in bindItem, so the base holder's GIF indicator
     * is always shown for this layout.
     */
    override val imageViewGifIndicator: ImageView
        get() = binding.leadingImage
    override val imageViewGifPlayer: ImageView
        get() = binding.trailingImage
    override val imageViewImage: ImageView
        get() = binding.avatarImage
    /**
     * The status container is nested two includes deep, under header and then statusLayout.
     */
    override val lytStatusContainerMsgSent: LinearLayout
        get() = binding.header.statusLayout.lytStatusContainerMsgSent
    override val shadowLayout: ShadowLayout
        get() = binding.shadowLayout
}
