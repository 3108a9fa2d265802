/*
 * Binds a sent sticker message at full width, the same way as the received sticker holder but over
 * a ShadowRowBinding. Each override maps a slot of BaseStickerMessageFullWidthViewHolder to a view
 * in that binding. The child names match those of ConversationItemBinding, so the two sticker
 * holders differ only in binding type. No bindItem override exists, so binding is exactly that of
 * the base class.
 */
package com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ShadowRowBinding
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.base.BaseStickerMessageFullWidthViewHolder

class StickerMessageSentFullWidthViewHolder(
    binding: ShadowRowBinding,
    event: (Events) -> Unit,
    expandedMessagesProvider: ExpandedMessagesProvider,
) : BaseStickerMessageFullWidthViewHolder<ShadowRowBinding>(
    binding,
    event,
    expandedMessagesProvider
) {
    override val shadowLayout: ConstraintLayout get() = binding.constraintLayoutChatBoxCommonId
    override val imageViewImage: ImageView get() = binding.imageViewImage
    override val imageViewBroadCastedMessageStatus: ImageView get() = binding.includeRow.imageViewBroadCastedMessageStatus
    override val textViewDeliveryTime: TextView get() = binding.includeRow.textViewDeliveryTime
    override val imageViewStarMessageStatus: ImageView get() = binding.includeRow.imageViewStarMessageStatus
    override val lytStatusContainerMsgSent: LinearLayout get() = binding.includeRow.lytStatusContainerMsgSent
    /**
     * Exposes the included status row's root as one view, alongside the individual children taken
     * from that same row above.
     */
    override val newMessageRowCommon: View get() = binding.includeRow.root
    override val forwardIcon: ImageButton  get() = binding.actionButton.icForward
}
