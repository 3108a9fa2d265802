package app.payments.dto

import In.b_2

/**
 * Every field is nullable with a null default, so a payload missing any key still parses.
 */
data class RecentPaymentMethodsResult(
    @b_2("walletBalance")
    val walletBalance: String? = null,
    @b_2("recentPaymentMethods")
    val recentPaymentMethods: RecentPaymentMethodModel? = null,
    @b_2("activePaymentMethods")
    val activePaymentMethods: ActivePaymentMethodModel? = null
)
