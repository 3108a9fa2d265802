/*
 * Exposes message scheduling as a UseCase2 step. The class also forwards the three database
 * operations to the same repository, so a caller can send a schedule request and read, update or
 * delete local copies through one object.
 */
package com.app.velvilix.conversation.schedulemessage.usecase

import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.schedulemessage.model.ScheduleMessageRequest
import com.app.velvilix.conversation.schedulemessage.repository.ScheduledMessageRepository
import retrofit2.Response
import app.conference.BaseResponse
import usecase.UseCase2

class ScheduleMessagesUseCase(private val scheduledMessageRepository: ScheduledMessageRepository) : UseCase2<ScheduleMessageRequest, BaseResponse>() {
    override suspend fun buildUseCase(params: ScheduleMessageRequest?): Response<BaseResponse> {
        // A null params throws NullPointerException here, before any network call is made.
        return scheduledMessageRepository.scheduleMessages(params!!)
    }

    suspend fun getScheduledMessagesFromDb(conversationUUID: String): List<Message?>? {
        return scheduledMessageRepository.getScheduledMessagesFromDb(conversationUUID)

    }

    /**
     * Returns Unit; the return keyword only passes on the repository call's Unit result.
     */
    suspend fun updateScheduledMessagesInDb(message: Message) {
        return scheduledMessageRepository.updateScheduledMessageInDb(message)

    }
     suspend fun deleteScheduledMessagesFromDb(messageUuid: String) {
        return scheduledMessageRepository.deleteScheduledMessagesFromDb(messageUuid)

    }
}
