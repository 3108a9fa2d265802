/*
 * Gson type token capturing ApiResponse as a full type for deserialization.
 */
package cytatra

import api.ApiResponse
import com.google.gson.reflect.TypeToken as TypeHolder

internal class InfiniteUpgradeProvider : TypeHolder<ApiResponse>()
