package app.call

import Gf.FileUrlConfig
import Ln.TypeToken

/**
 * Same target type as ProfileType; the two tokens are interchangeable.
 */
class ProfileTokenType : TypeToken<FileUrlConfig>()
