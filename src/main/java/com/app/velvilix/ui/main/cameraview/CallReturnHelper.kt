package com.app.velvilix.ui.main.cameraview

import android.app.Activity
import android.os.SystemClock
import android.view.View
import android.widget.Chronometer
import android.widget.FrameLayout
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.calling.CallService

/**
 * The bar that leads back to a running call, with the call's duration. The timer starts from the
 * session's stored start, so it shows the same time on every screen.
 */
class CallReturnHelper {
    private var layout: FrameLayout? = null
    private var chronometer: Chronometer? = null

    fun bind(layout: FrameLayout, chronometer: Chronometer, activity: Activity) {
        this.layout = layout
        this.chronometer = chronometer
    }

    fun setVisible(visible: Boolean) {
        layout?.visibility = if (visible) View.VISIBLE else View.GONE
        if (!visible) chronometer?.stop()
    }

    /** Shows the bar while a call is going on, hides it otherwise. */
    fun update(activity: Activity) {
        if (activity.isFinishing) return
        val session = CallService.getInstance().getCurrentCallSession()
        if (!VelvilixApp.isCallActive || session == null) {
            setVisible(false)
            return
        }
        setVisible(true)
        chronometer?.let {
            it.base = if (session.callTimerTime != 0L) session.callTimerTime else SystemClock.elapsedRealtime()
            it.start()
        }
    }
}
