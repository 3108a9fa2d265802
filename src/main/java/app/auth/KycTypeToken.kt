package app.auth

import Ln.a_2
import app.config2.TalbevoLeanTokenResponse

/**
 * Type token so Gson deserializes the decrypted body as TalbevoLeanTokenResponse.
 */
class KycTypeToken : a_2<TalbevoLeanTokenResponse>()
