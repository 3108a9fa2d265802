/*
 * Binds received video messages with the full image card layout. After the common video binding,
 * it passes the caption and the footer's row layout, body text view and image view to
 * handleCaptionView.
 */
package com.app.velvilix.conversation.main.ui.conversation.viewholders.video

import app.ui.binding.ImageCardBinding
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider
import com.app.velvilix.conversation.main.entities.Message

class VideoViewHolderReceived(
    private var videoReceivedBinding: ImageCardBinding,
    event: (Events) -> Unit,
    expandedMessagesProvider: ExpandedMessagesProvider
) : VideoCommonViewHolder(videoReceivedBinding.root, event, expandedMessagesProvider) {
    /**
     * Caption handling runs after super.bindItem, so it works on views the common video bind has
     * already filled.
     */
    override fun bindItem(item: Message) {
        super.bindItem(item)
        val mediaCaption = item.mediaCaption
        val includedCardBinding = videoReceivedBinding.footer
        val includedBar = includedCardBinding.includedBar
        val rowLayout = includedBar.rowLayout
        val emojiText = includedCardBinding.copyTextViewMsgBody
        handleCaptionView(
            item,
            mediaCaption,
            rowLayout,
            emojiText,
            videoReceivedBinding.image
        )
    }
}
