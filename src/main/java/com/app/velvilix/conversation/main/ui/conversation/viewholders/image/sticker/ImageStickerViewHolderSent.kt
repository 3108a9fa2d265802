/*
 * Renders a sent sticker message in a ShadowRowBinding layout with the same steps as the received
 * holder: it tints the included row, starts the sticker load into avatar and then chooses the
 * content background. Unlike the received holder it leaves secondaryImage as it is, and it gives
 * replies and deleted messages receive_media_bubble. A LOADING_DONE payload repeats the load into
 * avatar.
 */
package com.app.velvilix.conversation.main.ui.conversation.viewholders.image.sticker

import android.view.View
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider
import com.app.velvilix.conversation.main.ui.conversation.MessageDataChanges
import androidx.core.content.ContextCompat
import app.ui.binding.ShadowRowBinding

class ImageStickerViewHolderSent(
    imageSentBinding: ShadowRowBinding,
    event: (Events) -> Unit,
    expandedMessagesProvider: ExpandedMessagesProvider
) : StickerCommonViewHolder(imageSentBinding.root, event, expandedMessagesProvider) {
    private var imageSentBinding: ShadowRowBinding

    init {
        this.imageSentBinding = imageSentBinding
    }

    override fun bindItem(item: Message) {
        super.bindItem(item)
        val parent = imageSentBinding
        // Uses the same tint colour as the received holder and applies it to nameText and the two
        // icons below.
        val color = ContextCompat.getColor(itemView.context, R.color.sticker_received_tint)
        val previewReceivedInclude = parent.includeRow
        val bubbleReceived =
            ContextCompat.getDrawable(itemView.context, R.drawable.send_list_item_date_background)
        previewReceivedInclude.content.background = bubbleReceived
        previewReceivedInclude.nameText.setTextColor(color)

        /* Pre-tint the icons*/
        previewReceivedInclude.tertiaryImage.setColorFilter(color)
        previewReceivedInclude.primaryImage.setColorFilter(color)
        val imageViewImage = imageSentBinding.avatar
        runSticker(imageViewImage, item)
        val repliedMessage = item.isRepliedMessage
        val contentLayout: View = parent.contentLayout
        // The background is cleared only when the message is not a reply (isRepliedMessage is not
        // 1 and there is no repliedMessage) and is not deleted.
        if (repliedMessage != 1 && !item.isDeleted && item.repliedMessage == null) {
            contentLayout.setBackgroundResource(0)
        } else {
            val bubble = ContextCompat.getDrawable(itemView.context, R.drawable.receive_media_bubble)
            contentLayout.background = bubble
        }
    }

    override fun payloadChanged(change: Any, item: Message) {
        super.payloadChanged(change, item)
        // A payload that is not a MessageDataChanges throws on this cast; only LOADING_DONE
        // triggers a reload.
        when (change as MessageDataChanges) {
            MessageDataChanges.LOADING_DONE -> {
                runSticker(imageSentBinding.avatar, item)
            }
            else -> {}
        }
    }
}
