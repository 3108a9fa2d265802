/*
 * Request body for funding in from a bank account, with the amount sent as text.
 */
package app.payments.dto

import com.google.gson.annotations.SerializedName

data class FundInBankRequest(
    @SerializedName("amount") val amount: String?,
    @SerializedName("accountId") val accountId: String?,
    @SerializedName("parentTransactionId") val parentTransactionId: String?,
    @SerializedName("isPartialPayment") val isPartialPayment: Boolean
)
