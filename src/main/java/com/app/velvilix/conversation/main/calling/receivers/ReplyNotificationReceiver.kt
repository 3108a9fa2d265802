/*
 * Declares a broadcast receiver whose onReceive and call, toast and cancel helpers are external
 * functions bound to the native velvilix library. The library loads in the companion's init, which
 * then calls the external setup function. The lateinit keys and tags get no Kotlin assignment, so
 * reading one before it is set throws.
 */
package com.app.velvilix.conversation.main.calling.receivers

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.annotation.StringRes
import app.util4.ignoreStringCompanion
import velvilix.Loader

/**
 * Handles the actions of the missed call notifications.
 */
class ReplyNotificationReceiver : BroadcastReceiver() {
    companion object {
        lateinit var KEY_CALLBACK: String
        lateinit var NOTIFICATION_CALLBACK_ACTION: String
        lateinit var NOTIFICATION_REPLY: String
        lateinit var MISSED_CALL_TAG: String
        @JvmField
        var MISSED_CALL_NOTIFICATION_ID: Int = 0
        @JvmField
        var REQUEST_CODE_CALLBACK = 0

        init {
            System.loadLibrary("velvilix")
            Loader.l(-1592375626)
            `$velvilix$COI`()
        }

        @JvmStatic
        private external fun `$velvilix$COI`()

        @JvmStatic
        external fun a(p0: NotificationManager)

        @JvmStatic
        external fun b(p0: NotificationManager)
    }

    init {
        String.ignoreStringCompanion()
    }

    private var jID = ""
    private var displayName = ""

    private external fun cancelNotification()

    external override fun onReceive(context: Context, intent: Intent)

    private external fun startAudioCall()

    private external fun startVideoCall()

    private external fun startCallActivity(callType: Int)

    private external fun showToast(@StringRes message: Int)

}
