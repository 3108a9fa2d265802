package app.config2

import com.google.gson.annotations.SerializedName

// Request body for sending an invite.
data class SendInviteRequest(
    @SerializedName("phoneNumber") val phoneNumber: String
)
