/*
 * Serves starred messages from two sources: the running connection service's in-memory
 * conversations, and MessageDataBaseManager for paged reads and star updates. The in-memory path
 * flattens every conversation's messages and keeps those that are starred and not deleted either
 * way. It returns null when there is no service instance or no conversation list.
 */
package com.app.velvilix.conversation.main.ui.starredmessage



import android.content.Context

import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.persistance.MessageDataBaseManager
import com.app.velvilix.conversation.main.services.XmppConnectionService

class StarredMessageRepoImpl : StarredMessageRepository {
    override suspend fun getAllStarredMessagesFromConversation(): List<Message>? {
        val conversationList = XmppConnectionService.xmppConnectionServiceRef?.conversations?.let {
            val messageArrayList = arrayListOf<Message>()

            it.forEach { conversation ->
                messageArrayList.addAll(conversation.messages)
            }

            messageArrayList.filter { message ->
                message.isStarred && !message.isDeleted && !message.isDeletedForMe
            }
        }

        return conversationList
    }

    override suspend fun getAllStarredMessagesFromDatabase(
        context: Context,
        conversationUUID: String,
        pageNo: Int
    ): List<Message>? =
        MessageDataBaseManager.getAllStarredMessages(conversationUUID, pageNo)


    override suspend fun starUnstarMessagesOperation(
        context: Context,
        messages: List<Message>,
        checked: Boolean
    ) {

        // An empty list returns at once, without touching the database.
        if (messages.isNotEmpty()) {
            MessageDataBaseManager.updateStarMessage(messages, checked, true)
        }
    }
}
