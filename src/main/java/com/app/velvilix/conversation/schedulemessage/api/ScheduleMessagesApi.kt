/*
 * Retrofit endpoints for scheduled messages. Both return the raw Response, so callers can check
 * the HTTP status before reading BaseResponse.
 */
package com.app.velvilix.conversation.schedulemessage.api

import com.app.velvilix.conversation.schedulemessage.model.DeleteMessageRequest
import com.app.velvilix.conversation.schedulemessage.model.ScheduleMessageRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.POST
import app.conference.BaseResponse

interface ScheduleMessagesApi {

    @POST("api/message/schedule")
    suspend fun scheduleMessages(
        @Body scheduleMessageRequest: ScheduleMessageRequest
    ): Response<BaseResponse>

    @HTTP(
        method = "DELETE",
        path = "api/message/schedule",
        hasBody = true
    )
    suspend fun deleteScheduledMessages(
        @Body messages: DeleteMessageRequest
    ): Response<BaseResponse>
}
