package app.otp

import app.json.JsonType
import api.ApiResponse

/**
 * Gson type token used when parsing an OTP verification response.
 */
class VerifyOtpResponseType : JsonType<ApiResponse>()
