/*
 * Field list plus receiver country, read from the JSON key countryCode and defaulting to an empty
 * string.
 */
package adddetails.model

import com.google.gson.annotations.SerializedName

data class BeneficiaryDetailsResult(
    @SerializedName("fields") val fields: ArrayList<BeneficiaryFields> = ArrayList<BeneficiaryFields>(),
    @SerializedName("countryCode") val receiverCountry: String? = ""
)
