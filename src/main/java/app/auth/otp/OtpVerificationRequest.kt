/*
 * Request body for OTP verification, serialized by Gson. @field: puts the names on the private
 * backing fields, and deviceType defaults to ANDROID and retainAvatar to true.
 */
package app.auth.otp

import com.google.gson.annotations.SerializedName

internal data class OtpVerificationRequest(
    @field:SerializedName("token") private val token: String,
    @field:SerializedName("userId") private val userId: String,
    @field:SerializedName("deviceType") private val deviceType: String = "ANDROID",
    @field:SerializedName("retainAvatar") private val retainAvatar: Boolean = true,
)
