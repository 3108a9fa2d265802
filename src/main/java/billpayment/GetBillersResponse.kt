/*
 * Wraps the biller list under "result"; an absent key leaves it empty.
 */
package billpayment

import com.google.gson.annotations.SerializedName
import api.ApiResponse

data class GetBillersResponse(
    @SerializedName("result")
    val result: List<BillerResponse> = listOf()
) : ApiResponse()
