package transactions

import In.b_2

/**
 * paymentBreakup is null when the response omits it; callers must check.
 */
data class PaymentBreakUpResponseResult(
    @b_2("paymentBreakup") val paymentBreakup : PaymentBreakUp? = null
)
