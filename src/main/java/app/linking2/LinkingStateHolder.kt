/*
 * A TypeToken subclass that captures VerifyOtpResponse as a type for Gson.
 */
package app.linking2

import com.google.gson.reflect.TypeToken
import app.auth2.VerifyOtpResponse

internal class LinkingStateHolder : TypeToken<VerifyOtpResponse>()
