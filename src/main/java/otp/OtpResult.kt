/*
 * OTP generation details read by Gson; since every field has a default, keys absent from the JSON
 * keep values such as retryAfter 60000.
 */
package otp

import com.google.gson.annotations.SerializedName

data class OtpResult(
    @SerializedName("userId")
    val userId: String = "",
    @SerializedName("retryAfter")
    val retryAfter: Long = 60_000L,
    @SerializedName("resetAt")
    val resetAt: String = "",
    @SerializedName("voiceOTPEnabled")
    val voiceOTPEnabled: Boolean = false,
    @SerializedName("isVoiceOTPVisible")
    val isVoiceOTPVisible: Boolean = false,
    @SerializedName("exhaustTimeInterval")
    val exhaustTimeInterval: Long = 0L
)
