package app.updatephone

import api.ApiResponse
import app.reflect.TypeHolder

/**
 * Subclassing keeps the ApiResponse type argument available at runtime.
 */
internal class SearchSourceProvider : TypeHolder<ApiResponse>()
