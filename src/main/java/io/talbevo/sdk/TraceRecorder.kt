/*
 * Lazily created singleton that forwards traces, stamped with the current journey ID, to a
 * dispatcher; the default dispatcher wraps a sender around a tracer that discards everything.
 */
package io.talbevo.sdk

import io.talbevo.sdk.core.analytics.Trace
import io.talbevo.sdk.core.analytics.Tracer

internal class TraceRecorder {

    internal var sessionId: String = ""
    internal var journeyId: String? = null

    internal companion object {
        var instance: TraceRecorder? = null
    }

    fun trace(trace: Trace) {
        record(trace)
    }

    internal object TraceRecorderAccess {
        fun getInstance(): TraceRecorder {
            if (instance == null) {
                TraceRecorder().apply {
                    tracingExecutor = TraceDispatcher(TraceSender(TraceNoop.instance))
                    instance = this
                }
            }
            return instance!!
        }

        /**
         * Returns an empty string rather than creating the instance when none exists.
         */
        fun getSessionId(): String {
            return instance?.sessionId ?: ""
        }
    }

    internal var tracingExecutor: TraceDispatcher? = null

    fun record(trace: Trace) {
        // Overwrites journeyId, even with null; nothing is recorded while tracingExecutor is null.
        tracingExecutor?.record(trace.copy(journeyId = journeyId))
    }

    internal class TraceNoop: Tracer {
        companion object {
            val instance = TraceNoop()
        }
        override fun trace(trace: Trace) {
            return
        }
    }
}
