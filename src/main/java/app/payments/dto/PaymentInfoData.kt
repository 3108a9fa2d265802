/*
 * Payment info from registration: a status defaulting to "connect", plus customer and destination
 * ids that are empty by default.
 */
package app.payments.dto

import com.google.gson.annotations.SerializedName

data class PaymentInfoData(
    @SerializedName("status") val status: String = "connect",
    @SerializedName("customerId") val customerId : String = "",
    @SerializedName("paymentDestinationId") val paymentDestinationId : String = "",
)
