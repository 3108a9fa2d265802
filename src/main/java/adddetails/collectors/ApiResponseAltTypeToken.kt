package adddetails.collectors

import api.ApiResponse
import reflect.TypeReference

/**
 * A second ApiResponse token, used by the alternate status callback.
 */
class ApiResponseAltTypeToken : TypeReference<ApiResponse>()
