/*
 * Supplies the generic VerifyOtpResponse type that Gson needs to parse the decrypted refresh
 * response.
 */
package auth

import app.auth2.VerifyOtpResponse
import com.google.gson.reflect.TypeToken

 class TokenResponseType : TypeToken<VerifyOtpResponse?>()
