/*
 * Response that adds an optional message-ack result to BaseResponse.
 */
package app.messageack

import com.google.gson.annotations.SerializedName
import app.conference.BaseResponse

data class MessageAckResponse(
    @SerializedName("result") val result: MessageAckResponseResult? = null
) : BaseResponse()
