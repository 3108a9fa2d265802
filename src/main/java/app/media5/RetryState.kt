package app.media5

import java.util.concurrent.atomic.AtomicInteger

/** Counts retries of loads that failed with HTTP 412. */
object RetryState {
    /**
     * Process-wide, so every retry listener shares one count.
     */
    val retryCounter = AtomicInteger(0)
    const val maxRetries = 1
}
