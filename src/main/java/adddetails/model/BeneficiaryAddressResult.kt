/*
 * Mutable beneficiary address parsed from a response, using the same five keys as AddAddressModel.
 */
package adddetails.model

import com.google.gson.annotations.SerializedName

data class BeneficiaryAddressResult(
    @SerializedName("addressLine1") var addressLine1: String,
    @SerializedName("addressLine2") var addressLine2: String,
    @SerializedName("addressLine3") var addressLine3: String,
    @SerializedName("city") var city: String,
    @SerializedName("birthCountry") var birthCountry: String
)
