package app.payments.dto

import app.ui3.ensureReceiver
import In.b_2

/**
 * Result payload with the payment destination, intent and transaction ids.
 */
data class PaymentTransactionResult(
    @b_2("paymentDestinationId")
    val paymentDestinationId: String? = String.ensureReceiver(),
    @b_2("paymentIntentId")
    val paymentIntentId: String? = String.ensureReceiver(),
    @b_2("transactionId")
    val transactionId: String? = String.ensureReceiver()
) {
    // Printed under the short name "Result".
    override fun toString(): String =
        "Result(paymentDestinationId=$paymentDestinationId, paymentIntentId=$paymentIntentId, transactionId=$transactionId)"
}
