/*
 * Shows a row with no content: both a full bind and a payload change leave the TitleBinding view
 * unchanged.
 */
package com.app.velvilix.conversation.main.ui.conversation.viewholders

import app.ui.binding.TitleBinding

import com.app.velvilix.base.PayloadViewHolder
import com.app.velvilix.conversation.main.entities.Message

class PlaceHolder(
    placeHolderBinding: TitleBinding
) : PayloadViewHolder<Message>(placeHolderBinding.root) {
    override fun bindItem(item: Message) {

    }

    override fun payloadChanged(change: Any, item: Message) {
    }
}
