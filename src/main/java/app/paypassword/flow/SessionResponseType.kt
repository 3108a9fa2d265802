/*
 * Carries the nullable ApiResponse type GenerateSessionHandler hands to Gson.
 */
package app.paypassword.flow

import com.google.gson.reflect.TypeToken
import api.ApiResponse

class SessionResponseType : TypeToken<ApiResponse?>()
