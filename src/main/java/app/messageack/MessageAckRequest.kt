/*
 * Gson request body that acknowledges a message between two JIDs. Each field defaults to empty or
 * null.
 */
package app.messageack

import com.google.gson.annotations.SerializedName

/**
 * Gson reads fields by reflection, so the private properties are still serialized.
 */
data class MessageAckRequest(
    @SerializedName("fromJid") private val fromJid: String = "",
    @SerializedName("toJid") private val toJid: String = "",
    @SerializedName("messageId") val messageId: String = "",
    @SerializedName("chatType") private val chatType: String = "",
    @SerializedName("fetchMessagesAfter") private val fetchMessagesAfter: String? = null,
    @SerializedName("limit") private val limit: Int? = null
)
