/*
 * Request body for a bank withdrawal, where the amount is text defaulting to "0.0" and the pin
 * stays null unless supplied.
 */
package app.payments.dto

import com.google.gson.annotations.SerializedName

data class FundOutBankRequest(
    @SerializedName("accountId") val accountId: String = "",
    @SerializedName("description") val description: String = "",
    @SerializedName("amount") val amount: String = "0.0",
    @SerializedName("pin") val pin: String? = null
)
