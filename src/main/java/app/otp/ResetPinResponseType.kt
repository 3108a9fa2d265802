/*
 * Gson type token that ResetPinFlow uses to parse decrypted replies into ApiResponse.
 */
package app.otp

import com.google.gson.reflect.TypeToken
import api.ApiResponse

class ResetPinResponseType : TypeToken<ApiResponse>()
