package app.updatephone

import app.config2.TalbevoLeanTokenResponse
import app.reflect.TypeHolder

/**
 * Subclassing keeps the TalbevoLeanTokenResponse type argument available at runtime.
 */
internal class ConfigSourceProvider : TypeHolder<TalbevoLeanTokenResponse>()
