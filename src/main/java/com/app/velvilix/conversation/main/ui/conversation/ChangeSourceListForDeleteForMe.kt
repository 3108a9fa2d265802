package com.app.velvilix.conversation.main.ui.conversation

import com.app.velvilix.conversation.main.entities.Message

/**
 * Checks whether both messages have the same uuid
 */
infix fun Message.sameMessage(message: Message): Boolean {
    return this.uuid == message.uuid
}

/**
 * Removes the selected messages from the messages of the current conversation
 */
suspend fun ConversationActiveCommonFragment.changeSourceListForDeleteForMe(selectedMessageList: List<Message>) {
    this.conversation?.messages?.let { list ->
        synchronized(list) {
            selectedMessageList.forEach { message ->
                list.removeIf { it sameMessage message }
            }
        }
    }
}
