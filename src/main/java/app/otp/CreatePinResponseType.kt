/*
 * Gson type token that CreatePinResendFlow uses to parse the decrypted save-face-session reply
 * into ApiResponse.
 */
package app.otp

import com.google.gson.reflect.TypeToken
import api.ApiResponse

class CreatePinResponseType : TypeToken<ApiResponse>()
