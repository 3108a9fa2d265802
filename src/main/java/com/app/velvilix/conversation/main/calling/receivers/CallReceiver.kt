package com.app.velvilix.conversation.main.calling.receivers

import android.content.Context
import velvilix.Loader
import java.util.Date

class CallReceiver : PhoneCallReceiver() {
    /**
     * These callbacks are implemented in the native library rather than in Kotlin.
     */
    external override fun onIncomingCallStarted(ctx: Context, start: Date)
    external override fun onOutgoingCallStarted(ctx: Context, start: Date)
    external override fun onMissedCall(ctx: Context, start: Date)
    external override fun onIncomingCallEnded(ctx: Context, start: Date, end: Date)
    external override fun onOutgoingCallEnded(ctx: Context, start: Date, end: Date)

    companion object {
        init {
            // The library must be loaded before any external method on this class can be called.
            System.loadLibrary("velvilix")
            Loader.l(10924327)
        }
    }
}
