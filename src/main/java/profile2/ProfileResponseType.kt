/*
 * Captures the ApiResponse type for Gson to decode profile responses.
 */
package profile2

import com.google.gson.reflect.TypeToken
import api.ApiResponse

class ProfileResponseType : TypeToken<ApiResponse>()
