package app.auth

import com.google.gson.reflect.TypeToken
import app.config2.TalbevoLeanTokenResponse

/**
 * Type token so Gson deserializes the decrypted body as TalbevoLeanTokenResponse.
 */
class KycTypeToken : TypeToken<TalbevoLeanTokenResponse>()
