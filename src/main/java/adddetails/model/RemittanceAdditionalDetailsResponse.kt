/*
 * Puts the additional-details result into the shared ApiResponse envelope; result is null when
 * absent.
 */
package adddetails.model

import com.google.gson.annotations.SerializedName
import api.ApiResponse

data class RemittanceAdditionalDetailsResponse(
    @SerializedName("result")
    var result: RemittanceDetailsResult? = null,
) : ApiResponse()
