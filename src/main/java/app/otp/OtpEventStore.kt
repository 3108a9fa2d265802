package app.otp

import api.ApiResponse
import com.google.gson.reflect.TypeToken

// Captures ApiResponse as a generic type argument.
class OtpEventStore : TypeToken<ApiResponse>()
