/*
 * Wraps the repository's delete call as a UseCase2 step that takes a DeleteMessageRequest and
 * yields the raw response.
 */
package com.app.velvilix.conversation.schedulemessage.usecase

import com.app.velvilix.conversation.schedulemessage.model.DeleteMessageRequest
import com.app.velvilix.conversation.schedulemessage.repository.ScheduledMessageRepository
import retrofit2.Response
import app.conference.BaseResponse
import usecase.UseCase2

class DeleteScheduleMessagesUseCase(private val scheduledMessageRepository: ScheduledMessageRepository) :
    UseCase2<DeleteMessageRequest, BaseResponse>() {

    override suspend fun buildUseCase(params: DeleteMessageRequest?): Response<BaseResponse> {
        // The !! throws NullPointerException when params is null, so callers must always supply a
        // request.
        return scheduledMessageRepository.deleteScheduleMessages(params!!)

    }


}
