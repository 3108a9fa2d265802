/*
 * API response wrapper whose result carries the optional payment breakdown.
 */
package transactions

import api.ApiResponse
import com.google.gson.annotations.SerializedName

data class PaymentBreakUpResponse(
    @SerializedName("result") var result: PaymentBreakUpResponseResult,
) : ApiResponse()
