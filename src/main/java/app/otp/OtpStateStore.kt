package app.otp

import app.auth2.VerifyOtpResponse
import com.google.gson.reflect.TypeToken

// Captures VerifyOtpResponse as a generic type argument.
class OtpStateStore : TypeToken<VerifyOtpResponse>()
