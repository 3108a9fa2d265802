/*
 * Gson type token whose type tells fromJson to build an ApiResponse.
 */
package app.profile.update

import api.ApiResponse
import com.google.gson.reflect.TypeToken

class ProfileResultTypeToken : TypeToken<ApiResponse>()
