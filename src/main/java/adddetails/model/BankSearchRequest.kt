/*
 * Paged bank search query, where a caller passing only page 1 still sends limit 20, the default
 * page size.
 */
package adddetails.model

import com.google.gson.annotations.SerializedName

data class BankSearchRequest(
    @SerializedName("country") val country: String,
    @SerializedName("type") val type: String,
    @SerializedName("searchText") val searchText: String,
    @SerializedName("page") val page: Int,
    @SerializedName("limit") val limit: Int = 20
)
