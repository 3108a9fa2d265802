/*
 * API response wrapper carrying a Result with a count and a transaction list.
 */
package transactions

import api.ApiResponse
import com.google.gson.annotations.SerializedName

data class GetTransactionsResponse(
    @SerializedName("result") var result : Result
) : ApiResponse()
