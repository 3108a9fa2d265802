package com.app.velvilix.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.app.velvilix.conversation.main.persistance.CallMessageDataBaseManager

/**
 * The missed-call notification's delete intent: once the user dismisses it, its missed and
 * reconnect-missed calls count as read, so the next missed-call notification does not sum them
 * again.
 */
class MissedCallNotificationDismissBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val pending = goAsync()
        Thread {
            try {
                CallMessageDataBaseManager.updateMissCallAsRead()
            } finally {
                pending.finish()
            }
        }.start()
    }
}
