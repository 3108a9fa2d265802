package app.updatephone

import app.account.model.GenerateSessionResponse
import app.reflect.TypeHolder

/**
 * Subclassing keeps the GenerateSessionResponse type argument available at runtime.
 */
internal class ChannelSourceProvider : TypeHolder<GenerateSessionResponse>()
