package io.talbevo.sdk

import java.util.TimerTask

/**
 * Resets the [FaceScanAnalyzer.feedbackPending] flag when the timer fires.
 */
internal class ResetFlagTask(private val owner: FaceScanAnalyzer) : TimerTask() {
    /**
     * Runs on the Timer's background thread when the scheduled delay ends.
     */
    override fun run() {
        owner.feedbackPending = false
    }
}
