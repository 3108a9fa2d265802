/*
 * Carries ApiResponse's Type so that Gson can parse the PIN reply.
 */
package app.security2

import com.google.gson.reflect.TypeToken
import api.ApiResponse

class PinResponseTypeToken : TypeToken<ApiResponse>()
