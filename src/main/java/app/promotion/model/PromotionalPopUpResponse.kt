/*
 * Top-level pop-up reply; result is nullable and mutable, defaulting to an empty Result.
 */
package app.promotion.model

import com.google.gson.annotations.SerializedName
import app.conference.BaseResponse

data class PromotionalPopUpResponse(
    @SerializedName("result")
    var result: Result? = Result()
) : BaseResponse()
