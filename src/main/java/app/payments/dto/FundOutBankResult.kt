/*
 * Withdrawal result with a transaction id and whether a PIN is required, defaulting to empty and
 * false.
 */
package app.payments.dto

import com.google.gson.annotations.SerializedName

data class FundOutBankResult(
    @SerializedName("transactionId") val transactionId: String = "",
    @SerializedName("isPinRequired") val isPinRequired: Boolean = false
)
