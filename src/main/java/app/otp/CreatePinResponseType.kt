package app.otp

import app.json.JsonType
import app.network.ApiResponse

/**
 * Gson type token used when parsing a face-session save response.
 */
class CreatePinResponseType : JsonType<ApiResponse>()
