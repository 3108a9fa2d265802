package app.payments.dto

import In.b_2

/**
 * A null status is allowed and is the default.
 */
data class PaymentStatusRequest(@b_2("status") val status: String? = null)
