/*
 * Captures ApiResponse as a Gson TypeToken so its full type is readable at runtime.
 */
package app.checkout

import api.ApiResponse
import com.google.gson.reflect.TypeToken

class ChannelViewModelFactory : TypeToken<ApiResponse>()
