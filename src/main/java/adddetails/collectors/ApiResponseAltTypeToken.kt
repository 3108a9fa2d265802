/*
 * Gson type token giving StatusAltFetcher the ApiResponse type to parse.
 */
package adddetails.collectors

import api.ApiResponse
import com.google.gson.reflect.TypeToken as TypeReference

class ApiResponseAltTypeToken : TypeReference<ApiResponse>()
