/*
 * Reports an error to api/v2/event/error in the background. Each call launches its own
 * IO-dispatcher coroutine, which builds the error body and posts it with the given token.
 */
package io.talbevo.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ErrorReporter : ErrorReportingService {
    override fun reportError(token: String, stacktrace: String, message: String) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val event =
                    EventError(errorMessage = message, stackTrace = stacktrace)
                ContainerAccess.getSessionStore().networkRequestManager.request(
                    "api/v2/event/error",
                    NetworkRequestManager.HttpMethod.POST,
                    mapOf("Authorization" to token),
                    event,
                    Unit::class.java
                )
            } catch (e: Exception) {
                // Failures are only logged and never rethrown, so the caller gets no sign that a
                // report was lost.
                TalbevoLogger.log(e.message.toString())
            }
        }
    }
}
