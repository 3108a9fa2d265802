/*
 * ApiResponse envelope holding the resend result, which has no default.
 */
package adddetails.model

import com.google.gson.annotations.SerializedName
import api.ApiResponse

data class ResendRemittanceResponse(
    @SerializedName("result")
    var result: ResendRemittanceResult,
) : ApiResponse()
