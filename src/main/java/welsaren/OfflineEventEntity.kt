package welsaren

import com.google.gson.annotations.SerializedName

/**
 * Pairs a message id with its packet kept as a string.
 */
data class OfflineEventEntity(
    @SerializedName("messageId")
    var messageId : String,
    @SerializedName("messagePacket")
    var messagePacket : String
)
