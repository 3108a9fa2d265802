/*
 * Response wrapper whose result holds the validated fields and quote, declared non-null.
 */
package adddetails.model

import com.google.gson.annotations.SerializedName
import api.ApiResponse

data class ValidateBeneficiaryResponse(
    @SerializedName("result") var result: ValidateBeneficiaryFields
) : ApiResponse()
