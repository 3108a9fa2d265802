/*
 * Wraps one BillResponse under "result", defaulting to a new BillResponse when absent.
 */
package billpayment

import com.google.gson.annotations.SerializedName
import api.ApiResponse

data class GetBillsResponse(
    @SerializedName("result")
    val result: BillResponse = BillResponse()
) : ApiResponse()
