/*
 * Holds the JSON fields of one sticker: the URL defaults to empty, animation defaults to off, and
 * both names may be null.
 */
package app.sticker

import com.google.gson.annotations.SerializedName

data class StickerResponseData(
    @SerializedName("name")
    var stickerName: String? = null,

    @SerializedName("sticker_url")
    var stickerUrl: String = "",

    @SerializedName("pack_name")
    var packName: String? = null,

    @SerializedName("is_animated")
    var isAnimated: Boolean = false
)
