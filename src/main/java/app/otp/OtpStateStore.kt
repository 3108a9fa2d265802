package app.otp

import app.auth2.VerifyOtpResponse
import app.typeinfo.TypeHolder

// Captures VerifyOtpResponse as a generic type argument.
class OtpStateStore : TypeHolder<VerifyOtpResponse>()
