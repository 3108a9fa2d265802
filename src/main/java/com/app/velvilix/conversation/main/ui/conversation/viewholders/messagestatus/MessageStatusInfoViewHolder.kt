/*
 * Shows a message's status or info text in a single label and turns taps on that label into
 * events. bindItem sets the text through setMessage and installs a click listener whose action
 * depends on the message type. payloadChanged re-runs setMessage only for
 * DISAPPEAR_STATUS_CHANGED, so a partial update refreshes the text without reinstalling the
 * listener. setMessage picks the text source from the message type, and a null body clears the
 * text before any type is checked.
 */
package com.app.velvilix.conversation.main.ui.conversation.viewholders.messagestatus

import app.disappear2.getDisappearLabel
import app.ui.binding.LabelBinding
import android.widget.TextView
import com.app.velvilix.base.PayloadViewHolder
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.MessageDataChanges
import com.app.velvilix.conversation.main.utils.GroupMessageUtils
import com.app.velvilix.conversation.main.utils.UIHelper

class MessageStatusInfoViewHolder(var placeHolderBinding: LabelBinding,
                                  var event: (Events) -> Unit) : PayloadViewHolder<Message>(placeHolderBinding.root) {

    override fun bindItem(item: Message) {
        super.bindItem(item)
        val messageInfoTextView: TextView = placeHolderBinding.text
        setMessage(messageInfoTextView, item)
        // The listener captures the item from this bind. Type 12 with a blocked contact sends
        // HandleAddBlockContact with bindPosition and false. Type 9 sends an event only when a jid
        // can be parsed from the body. Every other type does nothing.
        placeHolderBinding.text.setOnClickListener {
            when {
                item.type == 12 && item.contact != null && item.contact!!.isBlocked -> {
                    event.invoke(Events.HandleAddBlockContact(bindPosition, false))
                }

                item.type == 9 -> {
                    GroupMessageUtils.getAddedUserJid(item.body)?.let {
                        event.invoke(Events.GroupMessageUserAdded(it))
                    }
                }
            }
        }
    }

    override fun payloadChanged(change: Any, item: Message) {
        // Payloads must be MessageDataChanges values for the cast to succeed. Every other change
        // is ignored.
        when (change as MessageDataChanges) {
            MessageDataChanges.DISAPPEAR_STATUS_CHANGED -> setMessage(placeHolderBinding.text, item)
            else -> {}
        }
    }

    fun setMessage(textViewMessageStatusInfo: TextView, message: Message){
        textViewMessageStatusInfo.text = when {
            // This check comes first, so the else branch's non-null assertion on body can hold.
            message.body == null -> null
            message.type == 19 -> UIHelper.getSecurityCodeChangedMessage(message, null)
            message.type == 104 -> UIHelper.getModifiedChangeNumberMessage(message, itemView.context)
            message.type == 59 -> getDisappearLabel(itemView.context, message.body)
            message.type == 60 -> "${message.conversation.contact.displayName} ${message.body}"
            else -> UIHelper.getUpdatedMessage(message.body!!, null)
        }
    }
}
