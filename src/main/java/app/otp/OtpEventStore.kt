package app.otp

import api.ApiResponse
import app.typeinfo.TypeHolder

// Captures ApiResponse as a generic type argument.
class OtpEventStore : TypeHolder<ApiResponse>()
