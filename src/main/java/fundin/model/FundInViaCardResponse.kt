package fundin.model

import In.b_2
import api.ApiResponse

/**
 * Extends ApiResponse; result is declared non-null and can be reassigned.
 */
internal data class FundInViaCardResponse(
    @b_2("result")
    var result: CreateOrderResponse
) : ApiResponse()
