/*
 * Gson model with a nullable lastModifiedAt Long and an isMarketAvailable flag defaulting to
 * false. equals checks the timestamp first and then returns the flag comparison directly, and
 * hashCode mixes the same two fields with a null timestamp counted as 0.
 */
package app.remote.config

import com.google.gson.annotations.SerializedName

class HomeStickerResponse {

    @SerializedName("lastModifiedAt")
    var lastModifiedAt: Long? = null

    @SerializedName("isMarketAvailable")
    var isMarketAvailable: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HomeStickerResponse) return false

        if (lastModifiedAt != other.lastModifiedAt) return false
        return isMarketAvailable == other.isMarketAvailable
    }

    override fun hashCode(): Int {
        var result = lastModifiedAt?.hashCode() ?: 0
        result = 31 * result + isMarketAvailable.hashCode()
        return result
    }

    override fun toString(): String {
        return "HomeStickerResponse(lastModifiedAt=$lastModifiedAt, isMarketAvailable=$isMarketAvailable)"
    }
}
