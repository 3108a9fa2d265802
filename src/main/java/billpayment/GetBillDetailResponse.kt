/*
 * Wraps a Details payload under the "result" key in an ApiResponse.
 */
package billpayment

import com.google.gson.annotations.SerializedName
import api.ApiResponse

data class GetBillDetailResponse(
    @SerializedName("result")
    val result: Details = Details()
) : ApiResponse()
