package app.payments.dto

import network.ApiResponse
import In.b_2

/**
 * API response wrapper for the recent and active payment methods.
 */
data class RecentPaymentMethodsResponse(
    @b_2("result")
    val result: RecentPaymentMethodsResult? = null
) : ApiResponse()
