package payment.model

import com.google.gson.annotations.SerializedName
import api.ApiResponse

/**
 * Top-level checkout card response; every field of interest sits under "result".
 */
data class   FundInViaCheckoutCardResponseModel(
    @SerializedName("result")
    val result: Result
) : ApiResponse() {
    /** The page the card payment continues on (the reply's redirect link). */
    val redirectUrl: String?
        get() = result.response.links.redirect.href
}
