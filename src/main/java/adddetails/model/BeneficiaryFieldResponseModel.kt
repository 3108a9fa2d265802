/*
 * Response wrapper holding a non-null BeneficiaryFieldsKey result in a mutable property.
 */
package adddetails.model

import com.google.gson.annotations.SerializedName
import api.ApiResponse

data class BeneficiaryFieldResponseModel(
    @SerializedName("result") var result: BeneficiaryFieldsKey
) : ApiResponse()
