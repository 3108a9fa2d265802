/*
 * Parses the "result" array into stickers, with an empty list as the default.
 */
package app.sticker

import app.sticker2.Sticker
import com.google.gson.annotations.SerializedName
import app.conference.BaseResponse

data class StickerResponse(
    @SerializedName("result")
    val result: List<Sticker> = ArrayList()
) : BaseResponse()
