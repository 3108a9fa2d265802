/*
 * Renders a received sticker message in a ConversationItemBinding layout. bindItem styles the
 * included row with one tint colour and a date background, picks the content bubble from the reply
 * and deleted state, and then starts loading the sticker into avatar. A LOADING_DONE payload runs
 * the same load again without a full rebind.
 */
package com.app.velvilix.conversation.main.ui.conversation.viewholders.image.sticker

import android.view.View
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider
import com.app.velvilix.conversation.main.ui.conversation.MessageDataChanges
import androidx.core.content.ContextCompat
import app.ui.binding.ConversationItemBinding

class ImageStickerViewHolderReceived(
    imageReceivedBinding: ConversationItemBinding,
    event: (Events) -> Unit,
    expandedMessagesProvider: ExpandedMessagesProvider
) : StickerCommonViewHolder(imageReceivedBinding.root, event, expandedMessagesProvider) {
    private var imageReceivedBinding: ConversationItemBinding

    init {
        this.imageReceivedBinding = imageReceivedBinding
    }

    /**
     * Shortcut that always loads into avatar; both bindItem and the LOADING_DONE payload use it.
     */
    fun runSticker(item: Message) {
        runSticker(imageReceivedBinding.avatar, item)
    }

    override fun bindItem(item: Message) {
        super.bindItem(item)
        val previewReceivedInclude = imageReceivedBinding.includeRow
        val color = ContextCompat.getColor(itemView.context, R.color.sticker_received_tint)
        val bubbleReceived =
            ContextCompat.getDrawable(itemView.context, R.drawable.send_list_item_date_background)
        previewReceivedInclude.content.background = bubbleReceived

        /* Pre-tint the icons*/
        previewReceivedInclude.tertiaryImage.setColorFilter(color)
        previewReceivedInclude.primaryImage.setColorFilter(color)
        previewReceivedInclude.nameText.setTextColor(color)
        previewReceivedInclude.secondaryImage.visibility = View.GONE
        val repliedMessage = item.isRepliedMessage
        val contentLayout: View = imageReceivedBinding.contentLayout
        // Only a plain message has no bubble. For example, isRepliedMessage 0 with the message not
        // deleted and no repliedMessage clears the background, while isRepliedMessage 1 alone is
        // enough to get send_bubble_background.
        if (repliedMessage != 1 && !item.isDeleted && item.repliedMessage == null) {
            contentLayout.setBackgroundResource(0)
        } else {
            val bubble = ContextCompat.getDrawable(itemView.context, R.drawable.send_bubble_background)
            contentLayout.background = bubble
        }
        runSticker(item)
    }

    override fun payloadChanged(change: Any, item: Message) {
        super.payloadChanged(change, item)
        // change must be a MessageDataChanges, because any other payload type makes this cast
        // throw; every value except LOADING_DONE is ignored here.
        when (change as MessageDataChanges) {
            MessageDataChanges.LOADING_DONE -> {
                runSticker(item)
            }
            else -> {}
        }
    }
}
