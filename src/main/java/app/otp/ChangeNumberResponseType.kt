package app.otp

import app.json.JsonType
import api.ApiResponse

/**
 * Gson type token for parsing a change-number resend response.
 */
class ChangeNumberResponseType : JsonType<ApiResponse>()
