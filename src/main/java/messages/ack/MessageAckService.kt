/*
 * Retrofit interface with three suspend POST calls: acknowledge one message, acknowledge several
 * in one request, and fetch acknowledgement messages for a load-more request.
 */
package messages.ack

import app.messageack.MessageAckLoadMoreRequest
import app.messageack.MessageAckRequest
import app.messageack.MessageAckResponse
import app.conference.BaseResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface MessageAckService {
    @POST("api/message/ack")

    suspend fun ackMessage(@Body msgAckRequest: MessageAckRequest):Response<MessageAckResponse>
    /**
     * Sends the whole list as one request body and answers with a BaseResponse.
     */
    @POST("api/message/ack/bulk")

    suspend fun ackMessages(@Body msgAckRequest: List<MessageAckRequest>):Response<BaseResponse>

    @POST("api/message/ack-message-fetch")
    suspend fun fetchAckMessages(@Body request: MessageAckLoadMoreRequest): Response<MessageAckResponse>
}
