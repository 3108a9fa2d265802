/*
 * Binds the sent-file row. After the shared file bind it hands the media caption to this layout's
 * caption container and message body view. Unlike the received row, it leaves the delivery-status
 * icon untouched.
 */
package com.app.velvilix.conversation.main.ui.conversation.viewholders.file

import app.ui.binding.CompactCardBinding
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider

class FileViewHolderSent(
    private val fileSentBinding: CompactCardBinding,
    event: (Events) -> Unit,
    expandedMessagesProvider: ExpandedMessagesProvider
) : FileCommonViewHolder(fileSentBinding.root, event, expandedMessagesProvider) {

    override fun bindItem(item: Message) {
        super.bindItem(item)

        handleCaptionView(
            item, item.mediaCaption,
            fileSentBinding.headerInclude.includedBar.captionLayout,
            fileSentBinding.headerInclude.copyTextViewMsgBody
        )
    }

}
