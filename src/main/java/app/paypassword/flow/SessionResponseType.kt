package app.paypassword.flow

import Ln.a_2
import api.ApiResponse

/**
 * Carries the ApiResponse generic type for Gson when parsing session generation.
 */
class SessionResponseType : a_2<ApiResponse?>()
