/*
 * Gson type token that ResendChangeNumberFlow uses to parse decrypted replies into ApiResponse.
 */
package app.otp

import com.google.gson.reflect.TypeToken
import api.ApiResponse

class ChangeNumberResponseType : TypeToken<ApiResponse>()
