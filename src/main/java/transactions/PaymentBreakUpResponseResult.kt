/*
 * Holds the paymentBreakup object, which stays null when the JSON omits it.
 */
package transactions

import com.google.gson.annotations.SerializedName

data class PaymentBreakUpResponseResult(
    @SerializedName("paymentBreakup") val paymentBreakup : PaymentBreakUp? = null
)
