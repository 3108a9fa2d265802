/*
 * Gson type token for deserialising a single FileUrlConfig object.
 */
package app.call

import app.remote.config.FileUrlConfig
import com.google.gson.reflect.TypeToken

class ProfileTokenType : TypeToken<FileUrlConfig>()
