package payment.model

/**
 * Exposes response and transactionId; orderId is parsed but stays private.
 */
data class Result(
    @In.b_2("orderId") private val orderId: String,
    @In.b_2("response") val response: Response,
    @In.b_2("transactionId") val transactionId: String
)
