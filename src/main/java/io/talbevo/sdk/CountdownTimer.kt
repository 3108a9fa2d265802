package io.talbevo.sdk

import java.util.Date
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

/**
 * Runs callback once after durationSeconds, and supports pausing and resuming.
 */
class CountdownTimer(
    private val durationSeconds: Long,
    private val callback: () -> Unit
) {
    private var timer: Timer? = null
    private var paused = false
    private var pausedAt: Date? = null
    private var elapsedSeconds: Long = 0
    private var remainingSeconds: Long = durationSeconds


    /**
     * pause must follow start, because pausedAt is null before that and !! would throw.
     */
    fun pause() {
        if (paused) return

        val now = Date()
        val elapsed = now.time - pausedAt!!.time
        // Measured from the last start and truncated to whole seconds, so 2.9 s counts as 2.
        elapsedSeconds = TimeUnit.MILLISECONDS.toSeconds(elapsed)
        timer?.cancel()
        paused = true
    }

    fun resume() {
        if (remainingSeconds == 0L || !paused) return

        paused = false
        start()
    }

    fun start() {
        val secondsToUse: Long
        if (pausedAt != null) {
            // For example, a 10 s duration paused after 3 s leaves 7 s to run.
            remainingSeconds -= elapsedSeconds
            pausedAt = Date()
            secondsToUse = remainingSeconds
        } else {
            pausedAt = Date()
            secondsToUse = durationSeconds
        }

        val delayMillis = secondsToUse * 1000
        // Nothing is scheduled once no time remains.
        if (delayMillis <= 0) return

        timer?.cancel()
        timer = Timer()
        timer!!.schedule(object : TimerTask() {
            // This runs on the Timer's own thread, not the main thread, and so does callback.
            override fun run() {
                remainingSeconds = 0
                cancelTimer()
                callback()
            }
        }, delayMillis)
    }

    fun cancelTimer() {
        timer?.cancel()
    }

}
