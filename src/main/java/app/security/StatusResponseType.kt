/*
 * Captures ApiResponse as a Gson TypeToken for parsing decrypted replies.
 */
package app.security

import com.google.gson.reflect.TypeToken
import api.ApiResponse

class StatusResponseType : TypeToken<ApiResponse>() {}
