package app.payments.dto

import In.b_2

/**
 * Amount is text and defaults to "0.0"; pin stays null until required.
 */
data class FundOutBankRequest(
    @b_2("accountId") val accountId: String = "",
    @b_2("description") val description: String = "",
    @b_2("amount") val amount: String = "0.0",
    @b_2("pin") val pin: String? = null
)
