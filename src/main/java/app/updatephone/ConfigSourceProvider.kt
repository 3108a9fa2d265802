package app.updatephone

import app.config2.TalbevoLeanTokenResponse
import com.google.gson.reflect.TypeToken

/**
 * Subclassing keeps the TalbevoLeanTokenResponse type argument available at runtime.
 */
internal class ConfigSourceProvider : TypeToken<TalbevoLeanTokenResponse>()
