/*
 * Response wrapper built on BaseResponse whose result, defaulting to null, carries the spam
 * keyword payload.
 */
package report

import com.google.gson.annotations.SerializedName
import app.conference.BaseResponse

data class SpamKeywordsResponse(
    @SerializedName("result") val result: SpamKeywordsResponseResult? = null
) : BaseResponse() {

    override fun toString(): String {
        return "SpamKeywordsResponse(result=$result)"
    }
}
