/*
 * Holds mutable idle state read by IdleMonitorLoop, where moving lastTouched forward postpones the
 * timeout.
 */
package app.idle

import app.lean.bank.TimeoutCallback
import kotlinx.coroutines.Job

class IdleTimerState {
    var scope: Job? = null
    var lastTouched = System.currentTimeMillis()
    val timeoutMillis = 5 * 60 * 1000L // 5 minutes
    val intervalMillis = 3000L // check every 3 seconds
    var onTimeout: TimeoutCallback? = null
}
