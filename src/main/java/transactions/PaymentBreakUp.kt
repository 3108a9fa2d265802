package transactions

import In.b_2

/**
 * Amounts are strings defaulting to "0.0", so callers must parse them before any arithmetic.
 */
data class PaymentBreakUp(
    @b_2("walletBalance") val walletBalance : String = "0.0",
    @b_2("topupAmount") val topUpAmount : String = "0.0",
    @b_2("transactionAmount") val transactionAmount : String = "0.0",
    @b_2("amountFromWallet") val amountFromWallet : String = "0.0",

    )
