/*
 * Gives Gson the GenerateSessionResponse type used to parse decrypted session replies.
 */
package app.auth

import com.google.gson.reflect.TypeToken
import app.account.model.GenerateSessionResponse

class FaceSessionTypeToken : TypeToken<GenerateSessionResponse>()
