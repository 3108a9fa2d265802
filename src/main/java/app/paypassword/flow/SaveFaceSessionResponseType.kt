package app.paypassword.flow

import Ln.a_2
import app.config2.TalbevoLeanTokenResponse

/**
 * Carries the TalbevoLeanTokenResponse generic type so Gson parses face session responses.
 */
class SaveFaceSessionResponseType : a_2<TalbevoLeanTokenResponse?>()
