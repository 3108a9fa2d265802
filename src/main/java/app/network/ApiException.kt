package app.network

/**
 * Failure of a wallet API call. UseCase reads the server's error body into it (code, message,
 * description, errors) and hands it to the callback with the ErrorCode of the HTTP status.
 */
class ApiException(
    override val message: String = "",
    val errorType: ErrorCode = ErrorCode.RESPONSE_ERROR,
    val code: Int = 0,
    val errorBody: String = ""
) : Exception(message) {

    val description: String = ""

    val errors: List<FieldError>? = null

    val errorMessage: String get() = message

    fun errorMessage(): String = message

    /** The message shown for an error whose reply has none; no job reaches it yet. */
    external fun defaultMessage(): String

    val errorCode: Int get() = code

    class FieldError(val messages: List<String>?)
}
