package address.sync

import com.google.gson.reflect.TypeToken
import api.ApiResponse

/**
 * Carries the full type of ApiResponse, the status-and-message reply of the create-address
 * request, so the parser can build it.
 */
class ApiResponseType : TypeToken<ApiResponse>()
