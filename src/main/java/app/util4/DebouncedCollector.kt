package app.util4

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch

/**
 * Passes the first flow item on at once, then batches all flow items while delay is in progress and transmits just the last item
 */
class DebouncedCollector<T>(private val flow: Flow<T>) {

    /**
     * Sends the first value at once, then at most one value for every 700 ms window: the latest
     * one seen.
     */
    suspend fun collect(producerScope: ProducerScope<T>) {
        val latestValueRef = Ref.ObjectRef<T>()
        val firstValueSkippedRef = Ref.BooleanRef()
        val isDelayingRef = Ref.BooleanRef()

        flow.collect(object : FlowCollector<T> {
            override suspend fun emit(value: T) {
                latestValueRef.element = value
                // Only the first value skips the delay; later ones start a window if none is open.
                if (firstValueSkippedRef.element) {
                    if (!isDelayingRef.element) {
                        isDelayingRef.element = true
                        producerScope.launch {
                            delay(700L)
                            isDelayingRef.element = false
                            val latest = latestValueRef.element
                            // A window with no new value since the last send sends nothing,
                            // because the value is cleared as it is taken, before the send: a
                            // value that comes while the send waits is kept for the next window.
                            latestValueRef.element = null
                            if (latest != null) {
                                producerScope.send(latest)
                            }
                        }
                    }
                } else {
                    firstValueSkippedRef.element = true
                    // A null first value is dropped, yet it still counts as the first.
                    if (value != null) {
                        producerScope.send(value)
                    }
                }
            }

        })
    }
}

/**
 * The first value at once, then the latest value of each 700 ms window (see DebouncedCollector).
 */
fun <T> Flow<T>.throttleLatest(): Flow<T> = channelFlow {
    DebouncedCollector(this@throttleLatest).collect(this)
}
