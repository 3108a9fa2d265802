package io.talbevo.sdk

/**
 * Sends an error report, with its stack trace, under the given session token.
 */
interface ErrorReportingService {
    fun reportError(token: String, stacktrace: String, message: String)
}
