/*
 * Request body of phone number, PIN, confirm PIN, type and domain fields, all private and null by
 * default; under Gson's default settings, any field left null is left out of the JSON.
 */
package app.account.model

import com.google.gson.annotations.SerializedName

data class GenerateSessionRequest(
    @SerializedName("newPhoneNumber")
    private val newPhoneNumber: String? = null,
    @SerializedName("newPin")
    private val newPin: String? = null,
    @SerializedName("type")
    private val type: String? = null,
    @SerializedName("phoneNumber")
    private val phoneNumber: String? = null,
    @SerializedName("domain")
    private val domain: String? = null,
    @SerializedName("pin")
    private val pin: String? = null,
    @SerializedName("confirmPin")
    private val confirmPin: String? = null
)
