package app.account.model

import com.google.gson.annotations.SerializedName

/**
 * otpCode and talbevoJwtToken may be null, while recordId defaults to empty.
 */
data class ChangeNumberVerifyOtpRequest(
    @SerializedName("otpCode")
    private val otpCode: String? = "",
    @SerializedName("recordId")
    private val recordId: String = "",
    @SerializedName("talbevoJwtToken")
    private val talbevoJwtToken: String? = null
)
