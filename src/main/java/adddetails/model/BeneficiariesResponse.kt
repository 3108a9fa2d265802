/*
 * Response wrapper carrying a list of BeneficiaryModel, which stays empty when the result key is
 * missing.
 */
package adddetails.model

import com.google.gson.annotations.SerializedName
import api.ApiResponse

data class BeneficiariesResponse(
    @SerializedName("result") val result: ArrayList<BeneficiaryModel> = ArrayList<BeneficiaryModel>()
) : ApiResponse()
