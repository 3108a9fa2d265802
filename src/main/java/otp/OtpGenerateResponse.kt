/*
 * Extends BaseResponse with an OTP result that defaults to an empty OtpResult.
 */
package otp

import app.conference.BaseResponse
import com.google.gson.annotations.SerializedName

data class OtpGenerateResponse(
    @SerializedName("result")
    val result: OtpResult = OtpResult()
) : BaseResponse()
