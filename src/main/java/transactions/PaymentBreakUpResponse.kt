package transactions

import api.ApiResponse
import In.b_2

/**
 * The breakdown result is required here, though the breakdown inside it may be null.
 */
data class PaymentBreakUpResponse(
    @b_2("result") var result: PaymentBreakUpResponseResult,
) : ApiResponse()
