/*
 * Gson type token capturing GenerateSessionResponse as a runtime type for parsing.
 */
package app.updatephone

import app.account.model.GenerateSessionResponse
import com.google.gson.reflect.TypeToken

internal class ChannelSourceProvider : TypeToken<GenerateSessionResponse>()
