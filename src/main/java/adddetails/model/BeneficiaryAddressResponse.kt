/*
 * Response wrapper whose mutable result holds a beneficiary address, or null when the key is
 * missing.
 */
package adddetails.model

import com.google.gson.annotations.SerializedName
import api.ApiResponse

data class BeneficiaryAddressResponse(
    @SerializedName("result") var result: BeneficiaryAddressResult? = null
) : ApiResponse()
