package adddetails.model

import In.b_2
import base.ApiResponse

/**
 * result is required; there is no null or default value.
 */
data class ResendRemittanceResponse(
    @b_2("result")
    var result: ResendRemittanceResult,
) : ApiResponse()
