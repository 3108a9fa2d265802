/*
 * Counts outstanding block2 calls, with check and update held under the instance's own monitor so
 * they happen together.
 */
package filelock

import pool.Pool.Handle
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

internal class BlockGuard(handle: Handle?) {
    private val blockCount: AtomicInteger = AtomicInteger(0)
    private val blocked: AtomicBoolean = AtomicBoolean(false)

    fun block2(): Boolean {
        synchronized(this) {
            if (blocked.get()) {
                return false
            }
            blockCount.incrementAndGet()
            return true
        }
    }

    /**
     * Throws IllegalStateException when called more often than block2 succeeded, leaving the count
     * negative.
     */
    fun unblock2() {
        synchronized(this) {
            blockCount.decrementAndGet()
            if (blockCount.get() < 0) {
                throw IllegalStateException("Unbalanced call to unblock() detected.")
            }
        }
    }
}
