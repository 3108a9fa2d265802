/*
 * Gson type token FcmTokenListener uses to parse ApiResponse status replies.
 */
package app.home

import api.ApiResponse
import com.google.gson.reflect.TypeToken

class StatusResponseTypeToken : TypeToken<ApiResponse>()
