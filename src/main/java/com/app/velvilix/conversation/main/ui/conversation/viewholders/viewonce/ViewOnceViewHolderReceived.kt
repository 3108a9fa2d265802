/*
 * Extends the common view-once row for received messages with a download indicator and a tap
 * handler on the thumbnail. Both are applied again on bind and on a LOADING_DONE payload, after
 * the superclass has refreshed the shared icon and text.
 */
package com.app.velvilix.conversation.main.ui.conversation.viewholders.viewonce

import com.app.velvilix.databinding.ItemViewOnceReceivedBinding
import androidx.core.view.isVisible
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider
import com.app.velvilix.conversation.main.ui.conversation.MessageDataChanges
import java.io.File

class ViewOnceViewHolderReceived(
    private val viewOnceReceivedBinding: ItemViewOnceReceivedBinding,
    event: (Events) -> Unit,
    expandedMessagesProvider: ExpandedMessagesProvider
) : ViewOnceCommonViewHolder(viewOnceReceivedBinding.root, event, expandedMessagesProvider) {

    private fun handleDownloadView(message: Message) {
        // The indicator is visible exactly when isDownloadPending equals 209, the same value for
        // which the common holder leaves out the file size.
        viewOnceReceivedBinding.downloadView.isVisible = message.isDownloadPending == 209
    }

    private fun handleListener(item: Message) {
        // A tap opens the preview only if the inherited relativePath is not empty, names a file
        // that exists at click time, and isDownloadPending is not 203; otherwise the tap does
        // nothing. The listener is set again each time so that it captures the current item.
        viewOnceReceivedBinding.thumbnailView.setOnClickListener {
            if(!relativePath.isNullOrEmpty() && File(relativePath!!).exists()) {
                if (item.isDownloadPending != 203)
                    openImageVideoPreview(item)
            }
        }
    }

    override fun bindItem(item: Message) {
        super.bindItem(item)
        handleListener(item)
        handleDownloadView(item)
    }

    override fun payloadChanged(change: Any, item: Message) {
        super.payloadChanged(change, item)
        when (change as MessageDataChanges) {
            MessageDataChanges.LOADING_DONE -> {
                handleListener(item)
                handleDownloadView(item)
            }
            else -> {}
        }
    }
}
