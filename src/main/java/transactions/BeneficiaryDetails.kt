/*
 * Holds a beneficiary's id and name parts as parsed by Gson; JSON key beneficiaryId maps to id,
 * and every field defaults to an empty string.
 */
package transactions

import com.google.gson.annotations.SerializedName

data class BeneficiaryDetails(
    @SerializedName("beneficiaryId") val id : String = "",
    @SerializedName("firstName") val firstName : String = "",
    @SerializedName("lastName") val lastName : String = "",
    @SerializedName("middleName") val middleName : String = "",
)
