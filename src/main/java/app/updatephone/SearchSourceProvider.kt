/*
 * Gson type token that carries the ApiResponse type for reflective deserialization.
 */
package app.updatephone

import api.ApiResponse
import com.google.gson.reflect.TypeToken

internal class SearchSourceProvider : TypeToken<ApiResponse>()
