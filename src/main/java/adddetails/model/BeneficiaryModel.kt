/*
 * Summarises one saved beneficiary: receiving country and currency, name, status, delivery option,
 * and flags for whether it is enabled and needs additional details. It implements
 * java.io.Serializable, so an instance can go through Java serialization. deliveryOption and
 * createdAt read the JSON keys deliveryOpt and created_at, so renaming these properties leaves the
 * mapping intact.
 */
package adddetails.model

import com.google.gson.annotations.SerializedName

data class BeneficiaryModel(
    @SerializedName("beneficiaryId") val beneficiaryId: String? = "",
    @SerializedName("receiveCountry") val receiveCountry: String? = "",
    @SerializedName("receiveCurrency") val receiveCurrency: String? = "",
    @SerializedName("firstName") val firstName: String? = "",
    @SerializedName("lastName") val lastName: String? = "",
    @SerializedName("status") val status: String? = "",
    @SerializedName("transferredIn") val transferredIn: String? = "",
    @SerializedName("deliveryOpt") val deliveryOption: String? = "",
    @SerializedName("created_at") val createdAt: String? = "",
    @SerializedName("countryCodeAlpha2") var countryCodeAlpha2: String? = "",
    @SerializedName("isEnabled") val isEnabled: Boolean = false,
    @SerializedName("message") val message: String? = "",
    @SerializedName("mgDeliveryOption") val mgDeliveryOption: String? = "",
    @SerializedName("requiredAdditionalDetails") val requiredAdditionalDetails: Boolean = false

) : java.io.Serializable
