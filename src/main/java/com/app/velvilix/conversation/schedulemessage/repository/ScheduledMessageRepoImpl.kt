/*
 * Implements scheduled-message storage by sending each call to one of two backends. The two
 * network calls go to the injected API, while the three database calls go directly to the shared
 * MessageDataBaseManager object rather than to an injected dependency.
 */
package com.app.velvilix.conversation.schedulemessage.repository

import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.persistance.MessageDataBaseManager
import com.app.velvilix.conversation.schedulemessage.api.ScheduleMessagesApi
import com.app.velvilix.conversation.schedulemessage.model.DeleteMessageRequest
import com.app.velvilix.conversation.schedulemessage.model.ScheduleMessageRequest
import retrofit2.Response
import app.conference.BaseResponse

class ScheduledMessageRepoImpl(private val scheduleMessagesApi: ScheduleMessagesApi) : ScheduledMessageRepository {

    /**
     * Returns the raw Retrofit response as is, so callers must check its status and body
     * themselves.
     */
    override suspend fun scheduleMessages(scheduleMessageRequest: ScheduleMessageRequest): Response<BaseResponse> {
        return scheduleMessagesApi.scheduleMessages(scheduleMessageRequest)

    }

    override suspend fun deleteScheduleMessages(messages: DeleteMessageRequest): Response<BaseResponse> {
        return scheduleMessagesApi.deleteScheduledMessages(messages)

    }

    /**
     * Passes the manager's nullable result straight through; neither a null list nor null elements
     * are filtered here.
     */
    override suspend fun getScheduledMessagesFromDb(conversationUUID: String): List<Message?>? {
        return MessageDataBaseManager.getScheduledMessagesForConversation(conversationUUID)

    }

    override suspend fun updateScheduledMessageInDb(message: Message) {
        MessageDataBaseManager.updateMessage(message)

    }

    override suspend fun deleteScheduledMessagesFromDb(messageUuid: String) {
        MessageDataBaseManager.deleteMessageByUuid(messageUuid)
    }
}
