package app.payments.dto

import In.b_2

/**
 * Status defaults to "connect" when the server omits it.
 */
data class PaymentInfoData(
    @b_2("status") val status: String = "connect",
    @b_2("customerId") val customerId : String = "",
    @b_2("paymentDestinationId") val paymentDestinationId : String = "",
)
