/*
 * Gson type token that VerifyOtpFlow uses to parse decrypted replies into ApiResponse.
 */
package app.otp

import com.google.gson.reflect.TypeToken
import api.ApiResponse

class VerifyOtpResponseType : TypeToken<ApiResponse>()
