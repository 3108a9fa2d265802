package adddetails.model

import In.b_2
import base.ApiResponse

/**
 * result may stay null when the response carries no result key.
 */
data class RemittanceAdditionalDetailsResponse(
    @b_2("result")
    var result: RemittanceDetailsResult? = null,
) : ApiResponse()
