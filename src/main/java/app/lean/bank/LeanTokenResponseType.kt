package app.lean.bank

import app.config2.TalbevoLeanTokenResponse
import app.json.JsonType

/**
 * Type token for parsing the decrypted token reply.
 */
class LeanTokenResponseType : JsonType<TalbevoLeanTokenResponse>()
