/*
 * Stores the starred or unstarred state of the selected messages in the message database with one
 * call.
 */
package com.app.velvilix.conversation.schedulemessage.view

import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.persistance.MessageDataBaseManager

private suspend fun updateStarredMessages(selectedMessages: List<Message>, isStarred: Boolean) {
    MessageDataBaseManager.updateStarMessage(selectedMessages, isStarred, true)
}
