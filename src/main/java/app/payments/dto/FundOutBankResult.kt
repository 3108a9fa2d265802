package app.payments.dto

import In.b_2

/**
 * When isPinRequired is true, the withdrawal request may need a pin value.
 */
data class FundOutBankResult(
    @b_2("transactionId") val transactionId: String = "",
    @b_2("isPinRequired") val isPinRequired: Boolean = false
)
