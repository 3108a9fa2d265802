package app.payments.dto

import In.b_2

/**
 * All fields are required at construction; nullable text may be sent as null.
 */
data class FundInBankRequest(
    @b_2("amount") val amount: String?,
    @b_2("accountId") val accountId: String?,
    @b_2("parentTransactionId") val parentTransactionId: String?,
    @b_2("isPartialPayment") val isPartialPayment: Boolean
)
