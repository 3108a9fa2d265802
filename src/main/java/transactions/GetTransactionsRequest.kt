/*
 * Request body for fetching transactions; dates and transactionType default to null, and paging
 * defaults to page 1 with a limit of 5.
 */
package transactions

import com.google.gson.annotations.SerializedName

data class GetTransactionsRequest(
    @SerializedName("startDate") val startDate: String? = null,
    @SerializedName("endDate") val endDate: String? = null,
    @SerializedName("page") val page: Int = 1,
    @SerializedName("limit") val limit: Int = 5,
    @SerializedName("transactionType") val transactionType: String? = null
)
