package app.account.model

import In.SerializedName

/**
 * Request body for checking a PIN.
 */
data class ValidatePinRequest(
    @SerializedName("pin") private val pin: String=""
)
