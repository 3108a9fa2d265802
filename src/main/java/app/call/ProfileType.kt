package app.call

import Gf.FileUrlConfig
import Ln.TypeToken

/**
 * Holds the generic type FileUrlConfig for JSON parsing.
 */
class ProfileType : TypeToken<FileUrlConfig>()
