package welsaren

import com.google.gson.annotations.SerializedName

/**
 * An offline event kept for web devices: a message id with its packet kept as a string.
 */
data class OfflineEventEntity(
    @SerializedName("messageId")
    var messageId : String,
    @SerializedName("messagePacket")
    var messagePacket : String
)
