package com.app.velvilix.util.recorderview

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.widget.Chronometer

/**
 * The recorder's running time: a chronometer that can pause and go on from where it stopped, so
 * the shown time is the recorded time across paused segments.
 */
class RecordingTimerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : Chronometer(context, attrs) {

    private var pausedElapsed = 0L
    private var running = false

    /** Recorded time in milliseconds. */
    val elapsed: Long
        get() = if (running) SystemClock.elapsedRealtime() - base else pausedElapsed

    fun startFromZero() {
        pausedElapsed = 0L
        resume()
    }

    fun resume() {
        base = SystemClock.elapsedRealtime() - pausedElapsed
        running = true
        start()
    }

    fun pause() {
        if (!running) return
        pausedElapsed = SystemClock.elapsedRealtime() - base
        running = false
        stop()
    }

    fun reset() {
        stop()
        running = false
        pausedElapsed = 0L
        base = SystemClock.elapsedRealtime()
    }
}
