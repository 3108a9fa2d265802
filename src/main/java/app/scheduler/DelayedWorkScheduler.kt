/*
 * Schedules a 90-minute timeout per token on the RunnableScheduler and lets callers cancel it;
 * when one fires, TimeoutRunnable asks the launcher to stop that token's work. The lock guards the
 * map of pending runnables that cancelTimeout looks up.
 */
package app.scheduler

import androidx.work.impl.WorkLauncher as ClearCallSessionTask
import androidx.work.RunnableScheduler
import androidx.work.impl.StartStopToken as TaskToken
import java.util.concurrent.TimeUnit

class DelayedWorkScheduler(
    private val scheduler: RunnableScheduler,
    val timeoutCallback: ClearCallSessionTask
) {
    private val lock = Any()
    private val timeoutMillis = TimeUnit.MINUTES.toMillis(90)
    private val pendingTimeouts = mutableMapOf<TaskToken, Runnable>()

    fun scheduleTimeout(token: TaskToken) {
        val timeoutRunnable = TimeoutRunnable(this, token)
        synchronized(lock) {
            // Scheduling twice for one token replaces the map entry, so cancelTimeout cancels only
            // the newest runnable.
            pendingTimeouts[token] = timeoutRunnable
        }
        scheduler.scheduleWithDelay(timeoutMillis, timeoutRunnable)
    }

    fun cancelTimeout(token: TaskToken) {
        val runnable = synchronized(lock) {
            pendingTimeouts.remove(token)
        }
        if (runnable != null) {
            scheduler.cancel(runnable)
        }
    }
}
