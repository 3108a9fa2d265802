package app.payments.dto

import In.b_2

/**
 * Both default to empty text, which calculateFee treats as an unknown type.
 */
data class FundOutModel(
    @b_2("feeType") val feeType: String? = "",
    @b_2("feeValue") val feeValue: String? = ""
)
