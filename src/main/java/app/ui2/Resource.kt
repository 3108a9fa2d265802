/*
 * Three-state wrapper for loading, error and success. An error carries a message, an ErrorCode
 * defaulting to RESPONSE_ERROR and an optional Uri. errorCode and errorMessage() return those same
 * fields, and createError builds an ErrorResource with the same defaults for any T.
 */
package app.ui2

import android.net.Uri
import app.network.ErrorCode

sealed class Resource<T> {
    class LoadingResource<T> : Resource<T>()

    data class ErrorResource<T>(
        val message: String,
        val code: ErrorCode = ErrorCode.RESPONSE_ERROR,
        val uri: Uri? = null
    ) : Resource<T>() {
        /** The code in the form error handlers read it. */
        val errorCode: ErrorCode get() = code

        fun errorMessage(): String = message
    }

    data class SuccessResource<T>(val data: T) : Resource<T>()


    companion object ResourceFactory {
        fun <T> createError(
            message: String,
            code: ErrorCode = ErrorCode.RESPONSE_ERROR,
            uri: Uri? = null
        ): Resource.ErrorResource<T> {
            return Resource.ErrorResource(message, code, uri)
        }
    }
}
