package app.auth.otp

import app.conference.BaseResponse
import json.JsonName

/**
 * result defaults to an empty LoginResult when no value is supplied.
 */
internal data class OtpVerificationResponse(
    @JsonName("result")
    val result: LoginResult = LoginResult()
) : BaseResponse()
