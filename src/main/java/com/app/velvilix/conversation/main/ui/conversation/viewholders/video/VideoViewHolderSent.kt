/*
 * Binds sent video messages with the compact image card layout. It mirrors the received holder:
 * after the common video binding, it hands the caption and the footer's row layout, body text view
 * and image view to handleCaptionView.
 */
package com.app.velvilix.conversation.main.ui.conversation.viewholders.video

import app.ui.binding.CompactImageCardBinding
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider

class VideoViewHolderSent(
    private var videoSentBinding: CompactImageCardBinding,
    event: (Events) -> Unit,
    expandedMessagesProvider: ExpandedMessagesProvider
) : VideoCommonViewHolder(videoSentBinding.root, event, expandedMessagesProvider) {
    /**
     * The footer's included bar supplies the row layout, and the body text view sits directly in
     * the footer.
     */
    override fun bindItem(item: Message) {
        super.bindItem(item)
        val mediaCaption = item.mediaCaption
        val includedCardBinding = videoSentBinding.footer
        val includedBar = includedCardBinding.includedBar
        val rowLayout = includedBar.rowLayout
        val emojiText = includedCardBinding.copyTextViewMsgBody
        handleCaptionView(
            item,
            mediaCaption,
            rowLayout,
            emojiText,
            videoSentBinding.image
        )
    }
}
