/*
 * Broadcast receiver that marks the scheduled-messages fragment done when an intent arrives with a
 * non-empty jid extra.
 */
package com.app.velvilix.conversation.schedulemessage.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils

class KeysTrustedReceiver(private val fragment: ScheduledMessagesFragment) :
    BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val jid = intent.getStringExtra("jid")
        // A missing extra (null) and an empty string both count as empty here, so those broadcasts
        // are ignored.
        if (!TextUtils.isEmpty(jid)) {
            fragment.setDone()
        }

    }
}
