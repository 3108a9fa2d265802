/*
 * Optional payment keys and tokens; every field defaults to null, so callers set only the values
 * they have.
 */
package payment

data class PaymentConfigs(
    val talbevo: String? = null,
    val leanAppToken: String? = null,
    val leanAccessToken: String? = null,
    val checkoutPublicKey: String? = null,
    val cardPaymentProvider: String? = null,
    val cardToken: String? = null,
)
