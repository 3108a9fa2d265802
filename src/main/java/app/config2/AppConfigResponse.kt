/*
 * Gson-mapped envelope carrying the app configuration under the JSON key "result".
 */
package app.config2

import com.google.gson.annotations.SerializedName
import api.ApiResponse

data class AppConfigResponse(
    @SerializedName("result") val result: AppInfoResult
) : ApiResponse()
