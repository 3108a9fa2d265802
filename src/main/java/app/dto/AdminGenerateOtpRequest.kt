package app.dto

import com.google.gson.annotations.SerializedName

/**
 * Asks for an administrator OTP for the number typed in GenerateAdminOtpFragment.
 */
data class AdminGenerateOtpRequest(
    @SerializedName("countryCode") val countryCode: String,
    @SerializedName("type") val type: Int
)
