package app.otp

import com.google.gson.reflect.TypeToken
import api.ApiResponse

/**
 * Gson type token used when parsing a create-PIN OTP resend response.
 */
class ResendCreatePinResponseType : TypeToken<ApiResponse>()
