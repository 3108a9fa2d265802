package payment.model

import network.ApiResponse

/**
 * Top-level checkout card response; every field of interest sits under "result".
 */
data class   FundInViaCheckoutCardResponseModel(
    @In.b_2("result")
    val result: Result
) : ApiResponse()
