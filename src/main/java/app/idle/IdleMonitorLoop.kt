/*
 * Polls the shared timer state and, once the idle limit passes, invokes onTimeout once and ends
 * the loop.
 */
package app.idle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class IdleMonitorLoop(private val timer: IdleTimerState) {
    suspend fun CoroutineScope.run() {
        while (true) {
            val now = System.currentTimeMillis()

            // With 3-second polls, the callback can fire up to about 3 seconds after the 5-minute
            // limit.
            if (now - timer.lastTouched > timer.timeoutMillis) {
                timer.onTimeout?.invoke()
                break
            }

            delay(timer.intervalMillis)
        }
    }
}
