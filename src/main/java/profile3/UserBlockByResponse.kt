/*
 * Response whose optional result list holds JidInfo entries, each with a nullable jid.
 */
package profile3

import app.conference.BaseResponse
import com.google.gson.annotations.SerializedName

data class UserBlockByResponse(
    @SerializedName("result")
    val result: List<JidInfo>? = null

) : BaseResponse()
