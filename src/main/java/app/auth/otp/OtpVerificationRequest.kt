package app.auth.otp

import json.JsonName

/**
 * deviceType defaults to ANDROID and retainAvatar to true when they are omitted.
 */
internal data class OtpVerificationRequest(
    @field:JsonName("token") private val token: String,
    @field:JsonName("userId") private val userId: String,
    @field:JsonName("deviceType") private val deviceType: String = "ANDROID",
    @field:JsonName("retainAvatar") private val retainAvatar: Boolean = true,
)
