/*
 * Forwards traces to a Tracer in two ways: trace submits each one to a single-thread executor
 * right away and also puts it on a shared queue, which a background consumer drains at most one
 * per second, skipping INIT events.
 */
package io.talbevo.sdk

import io.talbevo.sdk.core.analytics.Trace
import io.talbevo.sdk.core.analytics.TraceEvent
import io.talbevo.sdk.core.analytics.Tracer
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking

class TraceSender(val tracer: Tracer) {
    /**
     * Queue and executors are shared by all instances; each new instance submits another consumer,
     * but the single-thread executor runs them in turn, so the first one's endless loop drains the
     * queue.
     */
    companion object {
        private val queue: LinkedBlockingQueue<Trace> = LinkedBlockingQueue()
        private val startExecutor = Executors.newSingleThreadExecutor()
        private val traceExecutor = Executors.newSingleThreadExecutor()

        fun enqueue(trace: Trace) {
            queue.add(trace)
        }

    }

    init {
        startConsumer()
    }

    fun trace(trace: Trace) {
        enqueue(trace)
        traceExecutor.submit {
            dispatchTrace(trace)
        }
    }

    private fun startConsumer() {
        startExecutor.submit(::consumeTraces)
    }

    private fun consumeTraces() {
        try {
            while (true) {
                val trace = queue.take()
                val startTime = System.currentTimeMillis()
                if (trace.event != TraceEvent.INIT) {
                    runBlocking(EmptyCoroutineContext) {
                        dispatchTrace(trace)
                    }
                }
                val elapsedTime = System.currentTimeMillis() - startTime
                // Pacing includes dispatch time: a 300 ms dispatch is followed by a 700 ms sleep,
                // and skipped INIT traces still wait the full second.
                if (elapsedTime < 1000) {
                    Thread.sleep(1000 - elapsedTime)  // Process one trace per second
                }
            }
        } catch (e: InterruptedException) {
            Thread.currentThread().interrupt()
        }
    }

    private fun dispatchTrace(trace: Trace) {
        tracer.trace(trace)
    }
}
