/*
 * Turns an ApiError into user-facing text. Server responses use their own message, and the other
 * error types map to fixed string resources.
 */
package app.call.bridge

import app.api.ApiError
import app.api.ApiErrorType
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R

object ErrorMessageResolver {
    fun getErrorMessage(apiError: ApiError?): String? {
        // A null apiError yields a null type, which falls to the generic something_went_wrong
        // text.
        return when (apiError?.type) {
            ApiErrorType.RESPONSE_ERROR -> {
                // An empty server message falls back to apiError.message.
                apiError.serverMessage().ifEmpty { null } ?: apiError.message
            }
            ApiErrorType.CONNECTIVITY_EXCEPTION -> {
                    VelvilixApp.instance.getString(R.string.no_internet_error)
                }
            ApiErrorType.HTTP_NOT_FOUND,
            ApiErrorType.HTTP_UNAVAILABLE,
            ApiErrorType.HTTP_BAD_REQUEST -> {
                VelvilixApp.instance.getString(R.string.service_unavailable_error)
            }
            ApiErrorType.UNKNOWN_EXCEPTION ->
                VelvilixApp.instance.getString(R.string.something_went_wrong)

            else -> {
                    VelvilixApp.instance.getString(R.string.something_went_wrong)
                }
        }
    }
}
