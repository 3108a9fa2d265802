/*
 * Broadcast receiver that calls setDone on the conversation fragment when a broadcast arrives with
 * a jid extra.
 */
package com.app.velvilix.conversation.main.ui.conversation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class KeysTrustedReceiver(
    private val fragment: NewConversationFragment
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // A missing or empty jid extra is ignored, so setDone is not called.
        intent.getStringExtra("jid")?.takeIf { it.isNotEmpty() }?.let {
            fragment.setDone()
        }
    }
}
