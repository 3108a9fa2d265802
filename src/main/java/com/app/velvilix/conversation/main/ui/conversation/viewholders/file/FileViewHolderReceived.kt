/*
 * Binds the received-file row. The shared file bind runs first, then the header's delivery-status
 * icon is hidden and the media caption is routed into this layout's caption views.
 */
package com.app.velvilix.conversation.main.ui.conversation.viewholders.file

import app.ui.binding.ProfileCardBinding
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider
import app.util4.hideView

class FileViewHolderReceived(
    private var fileReceivedBinding: ProfileCardBinding,
    event: (Events) -> Unit,
    expandedMessagesProvider: ExpandedMessagesProvider
) : FileCommonViewHolder(fileReceivedBinding.root, event, expandedMessagesProvider) {

    override fun bindItem(item: Message) {
        super.bindItem(item)

        // Received rows never show a delivery status, so the icon is hidden on every bind of a
        // reused view.
        fileReceivedBinding.headerInclude.includedBar.imageViewDeliveryStatus.hideView()

        handleCaptionView(
            item, item.mediaCaption,
            fileReceivedBinding.headerInclude.includedBar.captionLayout,
            fileReceivedBinding.headerInclude.copyTextViewMsgBody
        )
    }

}
