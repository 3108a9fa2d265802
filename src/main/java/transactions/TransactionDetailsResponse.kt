package transactions

import api.ApiResponse
import In.b_2

/**
 * result is nullable, defaulting to null when the response carries none.
 */
data class TransactionDetailsResponse(
    @b_2("result") var result: TransactionDetailsResult? = null
) : ApiResponse()
