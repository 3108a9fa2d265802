/*
 * Gson type token for TalbevoLeanTokenResponse, used when LeanConnectCollector parses replies.
 */
package app.lean.bank

import app.config2.TalbevoLeanTokenResponse
import com.google.gson.reflect.TypeToken

class LeanTokenResponseTypeAlt : TypeToken<TalbevoLeanTokenResponse>()
