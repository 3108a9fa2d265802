/*
 * Request body naming the account to quote; amount is sent as "1.00" when not given.
 */
package billpayment

import com.google.gson.annotations.SerializedName

data class BillPaymentExchangeRatesRequest(
    @SerializedName("accountId") val accountId: String,
    @SerializedName("amount") val amount: String = "1.00"
)
