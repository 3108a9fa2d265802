/*
 * Campaign event reply extending BaseResponse; its result is left untyped as Any.
 */
package app.promotion.model

import com.google.gson.annotations.SerializedName
import app.conference.BaseResponse

data class CampaignEventResponse(
    @SerializedName("result")
    val result: Any = Any()
) : BaseResponse()
