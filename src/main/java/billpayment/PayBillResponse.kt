/*
 * Wraps the payment result under "result"; callers must handle null because the type allows it.
 */
package billpayment

import com.google.gson.annotations.SerializedName
import api.ApiResponse

data class PayBillResponse(
    @SerializedName("result")
    val result: PayBillResult? = PayBillResult()
) : ApiResponse()
