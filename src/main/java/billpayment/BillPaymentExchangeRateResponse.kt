/*
 * Adds the quote, read from the JSON key "result", to ApiResponse; result is null when that key is
 * absent.
 */
package billpayment

import com.google.gson.annotations.SerializedName
import api.ApiResponse

data class BillPaymentExchangeRateResponse(
    @SerializedName("result")
    val result: BillPaymentExchangeRateModel? = null
) : ApiResponse()
