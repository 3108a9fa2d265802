package app.request2

import com.google.gson.annotations.SerializedName

/**
 * Both fields are required non-null strings; neither has a default.
 */
data class BlockUnblockUserRequest(
    @SerializedName("receiver")
    val item: String,
    @SerializedName("action")
    val action: String
)
