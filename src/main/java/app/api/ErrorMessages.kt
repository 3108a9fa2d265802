package app.api

/**
 * The message a screen shows for a failed call when the error carries none of its own: one for a
 * missing connection, a general one for every other kind.
 */
object ErrorMessages {

    fun getErrorMessage(error: ApiError): String = when (error.type) {
        ApiErrorType.CONNECTIVITY_EXCEPTION -> "Internet connection not available"
        else -> "Something went wrong , please try again later"
    }
}
