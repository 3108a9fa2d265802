/*
 * Gson request body for paging message acknowledgements. Only pageState is required;
 * fetchMessagesAfter and limit may be null.
 */
package app.messageack

import com.google.gson.annotations.SerializedName

data class MessageAckLoadMoreRequest(
    @SerializedName("pageState") private val pageState: String,
    @SerializedName("fetchMessagesAfter")private val fetchMessagesAfter: String?,
    @SerializedName("limit") private val limit: Int?
)
