/*
 * ApiResponse envelope holding a receipt result that has no default.
 */
package adddetails.model

import com.google.gson.annotations.SerializedName
import api.ApiResponse

data class RemittanceReceiptResponse(
    @SerializedName("result")
    var result: RemittanceReceiptResult,
) : ApiResponse()
