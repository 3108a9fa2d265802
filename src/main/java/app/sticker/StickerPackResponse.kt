/*
 * Parses the "result" array into sticker packs, with an empty list as the default when the array
 * is absent.
 */
package app.sticker

import com.velvilix.data.local.entity.stickers.StickersPack
import com.google.gson.annotations.SerializedName
import app.conference.BaseResponse

data class StickerPackResponse(
    @SerializedName("result")
    val result: List<StickersPack> = ArrayList()
) : BaseResponse()
