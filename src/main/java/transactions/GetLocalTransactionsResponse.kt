package transactions

import api.ApiResponse
import In.b_2

/**
 * Wraps the local transactions result under the "result" key of an ApiResponse.
 */
data class GetLocalTransactionsResponse(
    @b_2("result") var result: LocalTransactionsResult
) : ApiResponse()
