package billpayment

import In.b_2
import api.ApiResponse

/**
 * Result defaults to BillerData(null) so a missing "result" key never leaves this null.
 */
data class GetBillAdditionalFieldsResponse(
    @b_2("result")
    val result: BillerData = BillerData(null)
) : ApiResponse()
