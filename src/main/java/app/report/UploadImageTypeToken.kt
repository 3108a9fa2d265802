/*
 * Captures the ApiResponse type for Gson, used when parsing report-submission responses.
 */
package app.report

import com.google.gson.reflect.TypeToken
import api.ApiResponse

internal class UploadImageTypeToken : TypeToken<ApiResponse>() {
}
