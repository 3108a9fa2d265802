/*
 * Carries the nullable VerifyOtpResponse type SaveTokenHandler hands to Gson.
 */
package app.paypassword.flow

import com.google.gson.reflect.TypeToken
import app.auth2.VerifyOtpResponse

class TokenResponseType : TypeToken<VerifyOtpResponse?>()
