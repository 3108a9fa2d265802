package billpayment

import rh.ApiResponse

/**
 * Result is null when the response carries no rate.
 */
data class BillPaymentExchangeRateResponse(
    @In.SerializedName("result")
    val result: BillPaymentExchangeRateModel? = null
) : ApiResponse()
