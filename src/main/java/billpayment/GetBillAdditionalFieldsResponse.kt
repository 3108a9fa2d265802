/*
 * Wraps a BillerData result in the ApiResponse envelope; an absent result stays
 * default-constructed.
 */
package billpayment

import com.google.gson.annotations.SerializedName
import api.ApiResponse

data class GetBillAdditionalFieldsResponse(
    @SerializedName("result")
    val result: BillerData = BillerData()
) : ApiResponse()
