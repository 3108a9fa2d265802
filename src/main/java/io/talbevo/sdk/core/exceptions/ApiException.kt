/*
 * Exception that carries an integer error code and a reason; errorMessage becomes its message.
 */
package io.talbevo.sdk.core.exceptions

class ApiException(
    val errorCode: Int,
    val errorMessage: String,
    val errorReason: String
) : Exception(errorMessage)
