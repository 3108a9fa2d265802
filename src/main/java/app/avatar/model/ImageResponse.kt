package app.avatar.model

import In.SerializedName
import rh.BaseResponse

/**
 * When this field is absent, a default empty Result is used.
 */
data class ImageResponse(
    @SerializedName("result")
    val result: Result = Result()
) : BaseResponse()
