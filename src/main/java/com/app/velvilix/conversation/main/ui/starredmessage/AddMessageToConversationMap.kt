/*
 * Removes the message from the starred list for a delete operation, then records its uuid under
 * the conversation jid so removals can be grouped per conversation.
 */
package com.app.velvilix.conversation.main.ui.starredmessage

import com.app.velvilix.conversation.main.entities.Message

internal suspend fun StarredMessagesFragment.addMessageToConversationMap(
    messageToBeAdded: Message,
    list: MutableList<Message>,
    tempRemoveStarMap: MutableMap<String, MutableList<String>>,
    conversationJid: String,
) {
    clearStarredMessagesForDeletingOperation(messageToBeAdded, list, false)
    // Collect the message uuid under its conversation
    if (tempRemoveStarMap.containsKey(conversationJid)) {
        tempRemoveStarMap[conversationJid]?.add(
            messageToBeAdded.uuid
        )
    } else {
        // The first uuid for a jid creates a new list; later calls append to it.
        tempRemoveStarMap[conversationJid] = mutableListOf(messageToBeAdded.uuid)
    }
}
