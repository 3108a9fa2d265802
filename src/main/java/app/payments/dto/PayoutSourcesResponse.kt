package app.payments.dto

import network.ApiResponse
import In.b_2

/**
 * Response wrapper for payout sources API
 */
data class PayoutSourcesResponse(
    @b_2("result")
    val result: ArrayList<PayoutSourceModel> = arrayListOf()
): ApiResponse()
