/*
 * Builds promotional, full-width view holders for received admin text, link, image and video
 * messages, and hands every other message type back to ReversedMessageAdapter. The view type is
 * read as a MessageType ordinal. Each promotional holder gets the shared event callback and this
 * adapter as its ExpandedMessagesProvider, and is passed to onViewHolderCreation before it is
 * returned.
 */
package com.app.velvilix.conversation.main.ui.conversation.admin.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.AsyncListDiffer

import com.app.velvilix.base.BaseViewHolder
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.MessageType
import com.app.velvilix.conversation.main.ui.conversation.ReversedMessageAdapter
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.PromotionalImageMessageReceivedViewHolder
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.PromotionalTextMessageReceivedViewHolder
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.PromotionalVideoMessageReceivedViewHolder

import x9.ItemPromotionalImageReceivedBinding
import x9.ItemPromotionalTextReceivedBinding
import x9.ItemPromotionalVideoReceivedBinding

class AdminMessagesAdapter(
    event: (Events) -> Unit,
    onListChangeListener: AsyncListDiffer.ListListener<Message>? = null
) : ReversedMessageAdapter(event, false, false, false, onListChangeListener) {

    override fun createBaseViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Message> {
        // viewType must be a valid MessageType ordinal. Any value outside 0 until values().size
        // throws ArrayIndexOutOfBoundsException instead of reaching the superclass fallback.
        val messageType = MessageType.values()[viewType]
        return when (messageType) {
            // Plain text and link messages share one layout; links become tappable spans inside
            // that holder.
            MessageType.MSG_TEXT_RECEIVED, MessageType.MSG_LINK_RECEIVED -> PromotionalTextMessageReceivedViewHolder(
                ItemPromotionalTextReceivedBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                ), event, this
            )
            MessageType.MSG_ATTACH_RECEIVED_IMAGE -> PromotionalImageMessageReceivedViewHolder(
                ItemPromotionalImageReceivedBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                ), event, this
            )
            MessageType.MSG_ATTACH_RECEIVED_VIDEO -> PromotionalVideoMessageReceivedViewHolder(
                ItemPromotionalVideoReceivedBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                ), event, this
            )

            else -> null
        }?.also {
            // Only holders built here pass through onViewHolderCreation. A null from the else
            // branch skips it, and the elvis hands the same parent and viewType to the superclass.
            onViewHolderCreation(it)
        } ?: super.createBaseViewHolder(parent, viewType)
    }

}
