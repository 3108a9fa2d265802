package app.call.push

import app.util4.ignoreStringCompanion
import com.google.gson.annotations.SerializedName
import app.conference.BaseResponse

/** Data model for the FCM call push API response. */
data class FcmCallPushApiResponse(
    @SerializedName("result")
    val result: String? = String.ignoreStringCompanion()
): BaseResponse()
