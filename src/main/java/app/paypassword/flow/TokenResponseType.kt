package app.paypassword.flow

import Ln.a_2
import app.auth2.VerifyOtpResponse

/**
 * Carries the VerifyOtpResponse generic type so Gson can deserialize token responses.
 */
class TokenResponseType : a_2<VerifyOtpResponse?>()
