/*
 * Wraps a LoginResult in the shared base response; without an argument, result is an empty
 * LoginResult rather than null.
 */
package app.auth.otp

import app.conference.BaseResponse
import com.google.gson.annotations.SerializedName

data class OtpVerificationResponse(
    @SerializedName("result")
    val result: LoginResult = LoginResult()
) : BaseResponse()
