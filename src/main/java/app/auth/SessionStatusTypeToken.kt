package app.auth

import Ln.a_2
import api.ApiResponse

/**
 * Type token used to deserialize [ApiResponse] with Gson.
 */
class SessionStatusTypeToken : a_2<ApiResponse>()
