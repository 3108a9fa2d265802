/*
 * Result payload with an optional string list and an optional pageState.
 */
package app.messageack

import com.google.gson.annotations.SerializedName

data class MessageAckResponseResult(
    @SerializedName("data") val data: List<String>? = null,
    @SerializedName("pageState") val pageState: String? = null
)
