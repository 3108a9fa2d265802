package app.otp

import app.json.JsonType
import app.network.ApiResponse

/**
 * Gson type token used when parsing an OTP verification response.
 */
class VerifyOtpResponseType : JsonType<ApiResponse>()
