/*
 * Adds GIF click handling to ImageCommonViewHolder: a LOADING_DONE payload makes
 * handleLocalListener attach click listeners for that message to the player and indicator views.
 */
package com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.base

import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider
import com.app.velvilix.conversation.main.ui.conversation.MessageDataChanges
import com.app.velvilix.conversation.main.ui.conversation.viewholders.image.ImageCommonViewHolder
import com.app.velvilix.conversation.main.utils.MessageUtils

abstract class BaseGifViewHolder<T : ViewBinding>(
    val binding: T,
    event: (Events) -> Unit,
    expandedMessagesProvider: ExpandedMessagesProvider
) : ImageCommonViewHolder(binding.root, event, expandedMessagesProvider) {

    abstract val imageViewGifPlayer: ImageView
    abstract val imageViewGifIndicator: ImageView

    override fun payloadChanged(change: Any, item: Message) {
        super.payloadChanged(change, item)
        // The cast throws ClassCastException for any payload that is not a MessageDataChanges.
        // Every value but LOADING_DONE is ignored after the parent has handled it.
        when (change as MessageDataChanges) {
            MessageDataChanges.LOADING_DONE -> {
                handleLocalListener(item)
            }
            else -> {
            }
        }
    }

    /**
     * Each listener captures this item, and setOnClickListener replaces the previous one, so a
     * later call rebinds both views. The player always calls playGifOrGotoMediaPreview, but the
     * indicator calls it only when both checks below pass.
     */
    open fun handleLocalListener(item: Message) {
        imageViewGifPlayer.setOnClickListener {
            playGifOrGotoMediaPreview(item)
        }
        imageViewGifIndicator.setOnClickListener {
            // no preview while the transfer status is 203
            if (!MessageUtils.unInitiatedButKnownSize(item))
                if (item.fileTransferStatus != 203)
                    playGifOrGotoMediaPreview(item)
        }
    }
}
