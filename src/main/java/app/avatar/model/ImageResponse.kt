/*
 * Gson response whose result field defaults to an empty Result when constructed without arguments.
 */
package app.avatar.model

import com.google.gson.annotations.SerializedName
import app.conference.BaseResponse

data class ImageResponse(
    @SerializedName("result")
    val result: Result = Result()
) : BaseResponse()
