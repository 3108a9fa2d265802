package app.lean.bank

import app.config2.TalbevoLeanTokenResponse
import app.json.JsonType

/**
 * Type token for parsing the token reply used by the linking flow.
 */
class LeanTokenResponseTypeAlt : JsonType<TalbevoLeanTokenResponse>()
