/*
 * Carries a beneficiary address as five strings, serialized by Gson under keys identical to the
 * property names.
 */
package adddetails.model

import com.google.gson.annotations.SerializedName

data class AddAddressModel(
    @SerializedName("addressLine1") val addressLine1: String,
    @SerializedName("addressLine2") val addressLine2: String,
    @SerializedName("addressLine3") val addressLine3: String,
    @SerializedName("city") val city: String,
    @SerializedName("birthCountry") val birthCountry: String
)
