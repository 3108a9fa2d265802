package app.payments.dto

import app.ui3.ensureReceiver
import com.google.gson.annotations.SerializedName

/**
 * Result payload with the payment destination, intent and transaction ids.
 */
data class PaymentTransactionResult(
    @SerializedName("paymentDestinationId")
    val paymentDestinationId: String? = String.ensureReceiver(),
    @SerializedName("paymentIntentId")
    val paymentIntentId: String? = String.ensureReceiver(),
    @SerializedName("transactionId")
    val transactionId: String? = String.ensureReceiver()
) {
    // Printed under the short name "Result".
    override fun toString(): String =
        "Result(paymentDestinationId=$paymentDestinationId, paymentIntentId=$paymentIntentId, transactionId=$transactionId)"
}
