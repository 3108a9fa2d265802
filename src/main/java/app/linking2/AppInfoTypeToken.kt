package app.linking2

import app.config2.AppConfigResponse
import app.reflect.JsonTypeReference

/**
 * Carries the full generic type so that Gson can build an AppConfigResponse from the decrypted
 * JSON.
 */
class AppInfoTypeToken : JsonTypeReference<AppConfigResponse>()
