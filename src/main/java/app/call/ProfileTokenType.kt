package app.call

import Gf.FileUrlConfig
import com.google.gson.reflect.TypeToken

/**
 * Same target type as ProfileType; the two tokens are interchangeable.
 */
class ProfileTokenType : TypeToken<FileUrlConfig>()
