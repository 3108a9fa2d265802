/*
 * Response wrapper whose result holds the created BeneficiaryModel, or null when the key is
 * missing.
 */
package adddetails.model

import com.google.gson.annotations.SerializedName
import api.ApiResponse

data class AddBeneficiaryResponse(
    @SerializedName("result") val result: BeneficiaryModel? = null
) : ApiResponse()
