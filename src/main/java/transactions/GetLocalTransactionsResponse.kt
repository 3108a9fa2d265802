/*
 * API response wrapper whose result JSON key holds a LocalTransactionsResult.
 */
package transactions

import api.ApiResponse
import com.google.gson.annotations.SerializedName

data class GetLocalTransactionsResponse(
    @SerializedName("result") var result: LocalTransactionsResult
) : ApiResponse()
