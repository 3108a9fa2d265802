/*
 * Builds a log line on invocation that pairs the existing retry reasons string, as passed in, with
 * the response code being added.
 */
package iq

import kotlin.jvm.functions.Function0

internal class RetryReasonLog(
    private val reportsHandler: ReportsHandler,
    private val existingRetryReasons: String,
    private val responseCode: Int
) : Function0<String> {
    override fun invoke(): String {
        return "Core_ReportsHandler addRetryReason() : " +
            "existing retryReasons: $existingRetryReasons, responseCode: $responseCode"
    }
}
