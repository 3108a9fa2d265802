/*
 * Outcome of creating a payment: transaction and remittance ids and the amounts as strings. It
 * also says whether the exchange rate changed, with the current and new rates alongside.
 */
package adddetails.model

import com.google.gson.annotations.SerializedName

data class CreatePaymentResult(
    @SerializedName("transactionId") var transactionId: String?,
    @SerializedName("remittanceId") var remittanceId: String?,
    @SerializedName("isExchangeRateUpdated") var isExchangeRateUpdated: Boolean,
    @SerializedName("currentExchangeRate") var currentExchangeRate: String?,
    @SerializedName("newExchangeRate") var newExchangeRate: String?,
    @SerializedName("sendAmount") var sendAmount: String,
    @SerializedName("receiveAmount") var receiveAmount: String
)
