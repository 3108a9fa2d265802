/*
 * Queues traces and sends them from one background thread, dropping rate-limited traces whose
 * status code was sent less than five seconds earlier. The queue, send times and executor sit in
 * the companion, so every instance shares them.
 */
package io.talbevo.sdk

import io.talbevo.sdk.core.analytics.Trace
import io.talbevo.sdk.core.analytics.TraceStatusCode
import java.util.concurrent.BlockingQueue
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue

internal class TraceDispatcher(
    private val dispatchService: TraceSender,
) {

    companion object {
        val traceQueue: BlockingQueue<Trace> = LinkedBlockingQueue()
        val lastSentTimes = ConcurrentHashMap<TraceStatusCode, Long>()
        val worker = Executors.newSingleThreadExecutor()
    }

    init {
        startWorker()
    }

    fun record(trace: Trace) {
        traceQueue.add(trace)
    }

    /**
     * The executor has one thread and processQueue loops until interrupted, so a later instance's
     * call waits behind the running loop.
     */
    fun startWorker() {
        worker.submit {
            processQueue()
        }
    }

    private fun processQueue() {
        try {
            while (true) {
                val trace = traceQueue.take()

                if (trace.needsRateLimiting()) {
                    val statusCode = trace.statusCode
                    if (statusCode != null) {
                        val lastSentTime = lastSentTimes[statusCode] ?: 0L
                        // The clock is compared with the stored trace timestamp: if the last send
                        // was stamped 10_000, a trace processed at 13_000 is dropped and one
                        // processed at 15_000 is sent.
                        if (System.currentTimeMillis() - lastSentTime < 5_000L) {
                            continue
                        }
                    }
                }
                dispatchService.trace(trace)

                trace.statusCode?.let {
                    lastSentTimes[it] = trace.timestamp.time
                }
            }
        } catch (ex: InterruptedException) {
            Thread.currentThread().interrupt()
        }
    }
}
