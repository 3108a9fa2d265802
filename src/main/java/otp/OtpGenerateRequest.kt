/*
 * Gson request body for generating an OTP; v2 defaults to true and token may be null.
 */
package otp

import com.google.gson.annotations.SerializedName

data class OtpGenerateRequest(
    @SerializedName("mobile")
    val mobile: String,
    @SerializedName("v2")
    val v2: Boolean = true,
    @SerializedName("token")
    val token: String?,
    @SerializedName("deviceType")
    val deviceType: String
)
