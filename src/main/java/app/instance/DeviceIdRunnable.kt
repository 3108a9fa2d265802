package app.instance

import io.talbevo.sdk.qb_2

/**
 * Runs one of two actions chosen by kind; kind 0 does nothing.
 */
internal class DeviceIdRunnable(
    private val trackingId: Any,
    private val kind: Int,
) : Runnable {
    override fun run() {
        // Kind 0 has no work of its own; any other kind hands the target to the SDK callback.
        when (this.kind) {
            0 -> {}
            else -> qb_2.c.b(trackingId as qb_2)
        }
    }
}
