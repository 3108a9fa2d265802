/*
 * Received-image row that reuses the shared image binding and adds a caption, placed through the
 * received layout's binding.
 */
package com.app.velvilix.conversation.main.ui.conversation.viewholders.image

import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider
import app.ui.binding.ItemCardDestroyBinding

class ImageViewHolderReceived(
        private var imageReceivedBinding: ItemCardDestroyBinding,
        event: (Events) -> Unit,
        expandedMessagesProvider: ExpandedMessagesProvider
) : ImageCommonViewHolder
    (imageReceivedBinding.root, event, expandedMessagesProvider) {
    // The caption is handled after the shared bind, using the received layout's bubble, body text
    // and photo views.
    override fun bindItem(item: Message) {
        super.bindItem(item)
        handleCaptionView(
                item, item.mediaCaption, imageReceivedBinding.contentInclude.bubbleInclude.bubbleSent,
                imageReceivedBinding.contentInclude.copyTextViewMsgBody, imageReceivedBinding.photo
        )

    }
}
