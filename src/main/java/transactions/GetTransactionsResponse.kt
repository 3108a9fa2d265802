package transactions

import api.ApiResponse
import In.b_2

/**
 * Transaction list responses carry their count and items under "result".
 */
data class GetTransactionsResponse(
    @b_2("result") var result : Result
) : ApiResponse()
