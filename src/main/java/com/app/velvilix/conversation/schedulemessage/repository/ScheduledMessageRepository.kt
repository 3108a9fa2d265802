/*
 * Adds the two network operations, which return raw Retrofit responses, to the inherited database
 * operations, so one repository type covers remote scheduling and local storage.
 */
package com.app.velvilix.conversation.schedulemessage.repository

import com.app.velvilix.conversation.schedulemessage.model.DeleteMessageRequest
import com.app.velvilix.conversation.schedulemessage.model.ScheduleMessageRequest
import retrofit2.Response
import app.conference.BaseResponse

interface ScheduledMessageRepository : ScheduledMessageDbRepository {
    suspend fun scheduleMessages(scheduleMessageRequest: ScheduleMessageRequest): Response<BaseResponse>
    suspend fun deleteScheduleMessages(messages: DeleteMessageRequest): Response<BaseResponse>

}
