/*
 * Response wrapper whose mutable result holds additional beneficiary field details, or null when
 * the key is missing.
 */
package adddetails.model

import com.google.gson.annotations.SerializedName
import api.ApiResponse

data class BeneficiaryAdditionalDetailsResponse(
    @SerializedName("result") var result: BeneficiaryDetailsResult? = null
) : ApiResponse()
