package app.device2

import app.fingerprint3.DeviceIdResult

internal class CompletionCallback(
    private val holder: PendingResult,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val result = value as DeviceIdResult
        // Only the first result is kept; later ones are ignored once the latch is released.
        if (holder.latch.count != 0L) {
            holder.result = result
            holder.latch.countDown()
        }
    }
}
