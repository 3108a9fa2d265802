/*
 * Payment breakdown amounts held as strings, each defaulting to "0.0", so callers must parse them
 * before doing any arithmetic.
 */
package transactions

import com.google.gson.annotations.SerializedName

data class PaymentBreakUp(
    @SerializedName("walletBalance") val walletBalance : String = "0.0",
    @SerializedName("topupAmount") val topUpAmount : String = "0.0",
    @SerializedName("transactionAmount") val transactionAmount : String = "0.0",
    @SerializedName("amountFromWallet") val amountFromWallet : String = "0.0",

    )
