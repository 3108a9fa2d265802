package app.payments.dto

import api.ApiResponse
import com.google.gson.annotations.SerializedName

/**
 * Response wrapper for payout sources API
 */
data class PayoutSourcesResponse(
    @SerializedName("result")
    val result: ArrayList<PayoutSourceModel> = arrayListOf()
): ApiResponse()
