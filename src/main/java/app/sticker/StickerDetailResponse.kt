/*
 * Maps the "result" object of a reply to sticker details on BaseResponse.
 */
package app.sticker

import com.google.gson.annotations.SerializedName
import app.conference.BaseResponse

data class StickerDetailResponse(
    @SerializedName("result")
    var data: StickerResponseData
) : BaseResponse()
