package app.payments.dto

import In.b_2

/**
 * Empty strings are sent when a field is not set, never null.
 */
data class AddWithdrawBankAccountRequest(
    @b_2("iban") val iban: String = "",
    @b_2("address") val address: String = "",
    @b_2("city") val city: String = ""
)
