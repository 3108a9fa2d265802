package adddetails.collectors

import api.ApiResponse
import reflect.TypeReference

/**
 * Keeps the generic type for Gson when parsing a plain ApiResponse.
 */
class ApiResponseTypeToken : TypeReference<ApiResponse>()
