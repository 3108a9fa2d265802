/*
 * Gson type token giving StatusFetcher the ApiResponse type to parse.
 */
package adddetails.collectors

import api.ApiResponse
import com.google.gson.reflect.TypeToken as TypeReference

class ApiResponseTypeToken : TypeReference<ApiResponse>()
