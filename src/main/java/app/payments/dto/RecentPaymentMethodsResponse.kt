package app.payments.dto

import api.ApiResponse
import com.google.gson.annotations.SerializedName

/**
 * API response wrapper for the recent and active payment methods.
 */
data class RecentPaymentMethodsResponse(
    @SerializedName("result")
    val result: RecentPaymentMethodsResult? = null
) : ApiResponse()
