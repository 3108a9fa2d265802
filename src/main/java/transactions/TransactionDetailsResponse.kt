/*
 * API response wrapper whose result stays null unless the JSON supplies it.
 */
package transactions

import api.ApiResponse
import com.google.gson.annotations.SerializedName

data class TransactionDetailsResponse(
    @SerializedName("result") var result: TransactionDetailsResult? = null
) : ApiResponse()
