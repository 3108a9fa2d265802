package auth

import app.auth2.VerifyOtpResponse
import typeutil.TypeToken

 /**
  * Keeps the generic type VerifyOtpResponse available at runtime for JSON parsing.
  */
 class TokenResponseType : TypeToken<VerifyOtpResponse?>()
