package app.paypassword.flow

import com.google.gson.reflect.TypeToken
import app.config2.TalbevoLeanTokenResponse

/**
 * Carries the TalbevoLeanTokenResponse generic type so Gson parses face session responses.
 */
class SaveFaceSessionResponseType : TypeToken<TalbevoLeanTokenResponse?>()
