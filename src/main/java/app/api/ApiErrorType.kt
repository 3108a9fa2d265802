package app.api

/**
 * What made a server call fail: the HTTP status that came back, an error the server reported in its
 * response, no connection, or anything else.
 */
enum class ApiErrorType {
    RESPONSE_ERROR,
    CONNECTIVITY_EXCEPTION,
    HTTP_BAD_REQUEST,
    HTTP_UNAUTHORIZED,
    HTTP_NOT_FOUND,
    HTTP_TOO_MANY_REQUEST,
    HTTP_UNAVAILABLE,
    UNKNOWN_EXCEPTION
}
