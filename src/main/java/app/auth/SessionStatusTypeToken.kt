package app.auth

import com.google.gson.reflect.TypeToken
import api.ApiResponse

/**
 * Type token used to deserialize [ApiResponse] with Gson.
 */
class SessionStatusTypeToken : TypeToken<ApiResponse>()
