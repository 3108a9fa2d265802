package io.talbevo.sdk

import In.b_2

/**
 * Carries an error message and stack trace as the body posted to the error event endpoint.
 */
data class EventError(

    @b_2("errorMessage")
    var errorMessage: String,

    @b_2("stackTrace")
    var stackTrace: String
)
