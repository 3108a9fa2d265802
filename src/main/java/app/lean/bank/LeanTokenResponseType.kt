/*
 * Gson type token that captures TalbevoLeanTokenResponse for Gson deserialization.
 */
package app.lean.bank

import app.config2.TalbevoLeanTokenResponse
import com.google.gson.reflect.TypeToken

class LeanTokenResponseType : TypeToken<TalbevoLeanTokenResponse>()
