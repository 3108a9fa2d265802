/*
 * Sent-image row that reuses the shared image binding and adds a caption, placed through the sent
 * layout's binding.
 */
package com.app.velvilix.conversation.main.ui.conversation.viewholders.image

import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider
import app.ui.binding.ShadowItemBinding

class ImageViewHolderSent(
        private var imageSentBinding: ShadowItemBinding,
        event: (Events) -> Unit,
        expandedMessagesProvider: ExpandedMessagesProvider
) : ImageCommonViewHolder
    (imageSentBinding.root, event, expandedMessagesProvider) {
    // The caption is bound after the thumbnail and click handling from the shared base class are
    // already set.
    override fun bindItem(item: Message) {
        super.bindItem(item)
        handleCaptionView(
                item, item.mediaCaption, imageSentBinding.contentInclude.bubbleInclude.bubbleSent,
                imageSentBinding.contentInclude.copyTextViewMsgBody, imageSentBinding.photo
        )
    }
}
