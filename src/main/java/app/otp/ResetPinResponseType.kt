package app.otp

import app.json.JsonType
import api.ApiResponse

/**
 * Gson type token used when parsing a PIN reset response.
 */
class ResetPinResponseType : JsonType<ApiResponse>()
