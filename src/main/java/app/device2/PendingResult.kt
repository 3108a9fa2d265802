package app.device2

import java.util.concurrent.CountDownLatch

/**
 * Holds the one result a waiting collector expects: the first callback stores [result] and counts
 * [latch] down; later callbacks find the latch at zero and leave it.
 */
class PendingResult(@JvmField val fallback: Any) {
    @JvmField
    val latch = CountDownLatch(1)

    @JvmField
    var result: Any? = null
}
