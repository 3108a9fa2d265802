/*
 * Retry gate shared by every caller through one atomic counter, allowing a single retry until
 * reset clears it.
 */
package com.app.velvilix.conversation.main.http

import java.util.concurrent.atomic.AtomicInteger

internal object HttpDownloadRetry {

    private val retryCount = AtomicInteger(0)

    private const val MAX_RETRIES = 1

    /**
     * Increments before comparing, so after reset the first call sees 1 ≤ 1 and returns true, and
     * later calls return false.
     */
    fun canRetry(): Boolean {
        return retryCount.incrementAndGet() <= MAX_RETRIES
    }

    fun reset() {
        retryCount.set(0)
    }
}
