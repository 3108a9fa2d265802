package app.updatephone

import app.network.ApiResponse
import com.google.gson.reflect.TypeToken

/**
 * Subclassing keeps the ApiResponse type argument available at runtime.
 */
internal class SearchSourceProvider : TypeToken<ApiResponse>()
