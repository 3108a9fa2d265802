/*
 * Binds a received sticker message at full width by handing BaseStickerMessageFullWidthViewHolder
 * the views of a ConversationItemBinding. The base class does the binding work and reaches these
 * views only through the overridden getters. Most of the status views come from the includeRow
 * sub-binding, so a change to that included layout affects several overrides at once.
 */
package com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ConversationItemBinding
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.base.BaseStickerMessageFullWidthViewHolder

class StickerMessageReceivedFullWidthViewHolder(
    binding: ConversationItemBinding,
    event: (Events) -> Unit,
    expandedMessagesProvider: ExpandedMessagesProvider,
) : BaseStickerMessageFullWidthViewHolder<ConversationItemBinding>(
    binding,
    event,
    expandedMessagesProvider
) {
    /**
     * Typed as ConstraintLayout, unlike the text and video holders, which supply a ShadowLayout.
     * The chat box's constraint layout fills this slot.
     */
    override val shadowLayout: ConstraintLayout get() = binding.constraintLayoutChatBoxCommonId
    override val imageViewImage: ImageView get() = binding.imageViewImage
    override val imageViewBroadCastedMessageStatus: ImageView get() = binding.includeRow.imageViewBroadCastedMessageStatus
    override val textViewDeliveryTime: TextView get() = binding.includeRow.textViewDeliveryTime
    override val imageViewStarMessageStatus: ImageView get() = binding.includeRow.imageViewStarMessageStatus
    override val lytStatusContainerMsgSent: LinearLayout get() = binding.includeRow.lytStatusContainerMsgSent
    override val newMessageRowCommon: View get() = binding.includeRow.root
    override val forwardIcon: ImageButton  get() = binding.actionButton.icForward
}
