/*
 * Fires a token's timeout by asking the scheduler's launcher to stop that token's work.
 */
package app.scheduler

import androidx.work.impl.StartStopToken as TaskToken

class TimeoutRunnable(
    private val conversationTimeoutScheduler: DelayedWorkScheduler,
    private val conversationId: TaskToken
) : Runnable {
    override fun run() {
        conversationTimeoutScheduler.timeoutCallback.stopWork(conversationId, 3)
    }
}
