package app.auth

import Ln.a_2
import app.account.model.GenerateSessionResponse

/**
 * Type token so Gson deserializes the decrypted body as GenerateSessionResponse.
 */
class FaceSessionTypeToken : a_2<GenerateSessionResponse>()
