/*
 * Sends one analytics trace: it converts the trace into an EventAnalytics with a formatted
 * timestamp and posts it to the session store under the recorder's session id. If any step throws,
 * the error is logged and the trace is handed back to TraceSender's queue instead of being lost.
 */
package io.talbevo.sdk

import io.talbevo.sdk.core.analytics.Trace
import java.text.SimpleDateFormat
import java.util.GregorianCalendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

internal class SendTraceLambda(
    private val trace: Trace,
    private val recorder: TraceSender,
) {
    suspend fun send(scope: CoroutineScope) {
        try {
            val token = TraceRecorder.TraceRecorderAccess.getSessionId()
            TalbevoLogger.logDebug(scope::class.java.name, "Sending trace to API: $trace")
            // In this pattern, XX prints the zone offset without a colon, for example +0100.
            // Locale.ENGLISH keeps the digits and text ASCII whatever the device locale is.
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXX", Locale.ENGLISH)
            sdf.calendar = GregorianCalendar()
            val timestamp = sdf.format(trace.timestamp)
            val event = EventAnalytics(
                trace.category.name, trace.event.name, trace.status.name, trace.page?.name,
                trace.statusCode?.name, trace.statusMessage, trace.documentType?.name, timestamp
            )
            ContainerAccess.getSessionStore().postAnalyticsEvent(token, trace.sessionId, event)
        } catch (e: Exception) {
            // The class name of the coroutine scope serves as the log tag, matching the debug
            // message above.
            val name = scope::class.java.name
            e.message
            TalbevoLogger.logThrowable(name, e)
            TraceSender.enqueue(trace)
        }
    }
}
