package adddetails.model

import In.b_2
import base.ApiResponse

/**
 * result has no default and is non-nullable, so it must be provided.
 */
data class RemittanceReceiptResponse(
    @b_2("result")
    var result: RemittanceReceiptResult,
) : ApiResponse()
