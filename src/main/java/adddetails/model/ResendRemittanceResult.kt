/*
 * Data needed to resend a remittance: its amounts, country and currency, beneficiary, confirmation
 * fields and optional info text.
 */
package adddetails.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON key fields fills confirmation.
 */
data class ResendRemittanceResult(
    @SerializedName("remittanceInfo")
    var remittanceInfo: RemittanceInfo,
    @SerializedName("countryCurrency")
    var countryCurrency: CountryModel,
    @SerializedName("beneficiary")
    var beneficiary: BeneficiaryModel,
    @SerializedName("fields")
    var confirmation: ArrayList<BeneficiaryFields>,
    @SerializedName("info")
    var info: String? = null,
)
