/*
 * A Gson TypeToken subclass that captures ApiResponse as a reflectable type.
 */
package app.network.helper

import com.google.gson.reflect.TypeToken
import api.ApiResponse

class ResponseUseCase : TypeToken<ApiResponse>()
