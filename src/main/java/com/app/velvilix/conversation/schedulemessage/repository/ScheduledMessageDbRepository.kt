/*
 * Declares the local-database half of scheduled-message storage: read a conversation's scheduled
 * messages, update one, and delete one by UUID.
 */
package com.app.velvilix.conversation.schedulemessage.repository

import com.app.velvilix.conversation.main.entities.Message

interface ScheduledMessageDbRepository {
    suspend fun getScheduledMessagesFromDb(conversationUUID: String): List<Message?>?
    suspend fun updateScheduledMessageInDb(message: Message)
    suspend fun deleteScheduledMessagesFromDb(messageUuid: String)

}
