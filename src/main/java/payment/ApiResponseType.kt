/*
 * Gson type token whose type names ApiResponse as a parse target.
 */
package payment

import api.ApiResponse
import com.google.gson.reflect.TypeToken

class ApiResponseType : TypeToken<ApiResponse>()
