/*
 * Gson request body; recordId and otpCode default to empty strings, while the token defaults to
 * null.
 */
package app.account.model

import com.google.gson.annotations.SerializedName

data class SaveFaceSessionRequest(
    @SerializedName("recordId") val recordId: String = "",
    @SerializedName("talbevoJwtToken") val talbevoJwtToken: String? = null,
    @SerializedName("otpCode") val otpCode: String = ""
)
