/*
 * Sets the delete-for-everyone trigger when a deleted-message event matches the open conversation;
 * empty IDs, no open conversation or other conversations leave it unchanged.
 */
package com.app.velvilix.conversation.main.ui.conversation

import com.app.velvilix.conversation.main.calling.event.MessageDeletedEvent

fun ConversationCommonOperationExtendedFragment.handleMessageDelete(messageDeletedEvent: MessageDeletedEvent) {
    val conversationID =
        messageDeletedEvent.conversationID.ifEmpty { null }
    if (conversationID != null) {
        conversation?.let {
            if (conversationID == it.uuid) {
                isMessageDeleteForEveryOneTrigger = true
            }
        }
    }
}
