package adddetails.model

import In.b_2

/**
 * The JSON key fields is held in confirmation; only info may be null.
 */
data class ResendRemittanceResult(
    @b_2("remittanceInfo")
    var remittanceInfo: RemittanceInfo,
    @b_2("countryCurrency")
    var countryCurrency: CountryModel,
    @b_2("beneficiary")
    var beneficiary: BeneficiaryModel,
    @b_2("fields")
    var confirmation: ArrayList<BeneficiaryField>,
    @b_2("info")
    var info: String? = null,
)
