package app.otp

import app.json.JsonType
import api.ApiResponse

/**
 * Gson type token used when parsing a face-session save response.
 */
class CreatePinResponseType : JsonType<ApiResponse>()
