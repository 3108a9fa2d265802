/*
 * Request body that sends a PIN under the key pin, empty by default.
 */
package app.account.model

import com.google.gson.annotations.SerializedName

data class ValidatePinRequest(
    @SerializedName("pin") private val pin: String=""
)
