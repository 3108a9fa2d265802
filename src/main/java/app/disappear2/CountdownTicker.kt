/*
 * The ticker reposts itself on handler every 1000 ms and removes its own callbacks once the
 * adjusted clock passes endTime. It reads timerView and endTime on every run, so set them before
 * the first post.
 */
package app.disappear2

import android.os.Handler
import android.widget.TextView
import app.call.bridge.ChatUtils2
import java.util.Date

/** Refreshes [timerView] once a second with the time left until [endTime]. */
class CountdownTicker(@JvmField val handler: Handler?) : Runnable {
    @JvmField
    var timerView: TextView? = null
    @JvmField
    var endTime: Long = 0

    override fun run() {
        val remaining = Date(endTime).time-
                ChatUtils2.adjustTimeWithDelta(System.currentTimeMillis(), false)

        // A remaining time of exactly zero still shows 00:00 and schedules one more tick.
        if (remaining  < 0) {
            handler?.removeCallbacks(this)
            return
        }

        timerView?.text = formatRemaining(ChatUtils2.adjustTimeWithDelta(System.currentTimeMillis(), false),endTime)
        handler?.postDelayed(this, 1000L)
    }
}
