/*
 * Builds a log line on invocation that shows the retry reasons array. The array's string form is
 * taken when invoke runs, not at construction.
 */
package iq

import kotlin.jvm.functions.Function0

import org.json.JSONArray

internal class RetryReasonArrayLog(
    private val reportsHandler: ReportsHandler,
    private val retryReasons: JSONArray
) : Function0<String> {
    override fun invoke(): String {
        return "Core_ReportsHandler addRetryReason() : retryReason: $retryReasons"
    }
}
