/*
 * Mutable data holder of two strings, both defaulting to empty, with generated equality and copy.
 */
package io.talbevo.sdk.core.network

data class ErrorResponse(
    var error : String = "",
    var message: String = ""
)
