/*
 * Subclasses Gson's TypeToken so the generic FileUrlConfig type is kept at runtime.
 */
package app.call

import com.google.gson.reflect.TypeToken
import app.remote.config.FileUrlConfig

class OutcomeSource : TypeToken<FileUrlConfig>()
