package app.auth

import Ln.a_2
import app.auth2.VerifyOtpResponse

/**
 * Type token so Gson deserializes the decrypted body as VerifyOtpResponse.
 */
class TrustDeviceTypeToken : a_2<VerifyOtpResponse>()
