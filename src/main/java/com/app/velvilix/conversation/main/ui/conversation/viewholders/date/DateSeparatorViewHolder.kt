/*
 * Binds a date-separator row in the conversation list, showing the message's chat time header and
 * ignoring any payload updates.
 */
package com.app.velvilix.conversation.main.ui.conversation.viewholders.date

import app.ui.binding.ConstraintSizedTextBinding
import com.app.velvilix.base.PayloadViewHolder
import com.app.velvilix.conversation.main.entities.Message

class DateSeparatorViewHolder(
    var viewBinding: ConstraintSizedTextBinding
) : PayloadViewHolder<Message>(viewBinding.root) {

    override fun payloadChanged(change: Any, item: Message) {
        // nothing to change
    }

    override fun bindItem(item: Message) {
        super.bindItem(item)
        // When chatTimeHeader is null the text is left as it was, so a reused view keeps its
        // earlier header.
        item.chatTimeHeader?.let {
            viewBinding.sizedText.text = it
        }
    }

}
