package app.otp

import app.json.JsonType
import app.network.ApiResponse

/**
 * Gson type token for parsing a change-number resend response.
 */
class ChangeNumberResponseType : JsonType<ApiResponse>()
