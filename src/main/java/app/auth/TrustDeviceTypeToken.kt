/*
 * Gives Gson the VerifyOtpResponse type used to parse trust replies.
 */
package app.auth

import com.google.gson.reflect.TypeToken
import app.auth2.VerifyOtpResponse

class TrustDeviceTypeToken : TypeToken<VerifyOtpResponse>()
