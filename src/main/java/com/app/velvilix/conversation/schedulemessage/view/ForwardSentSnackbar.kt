/*
 * Shows a long snackbar on the message panel confirming a forward, but only when exactly one
 * message was forwarded.
 */
package com.app.velvilix.conversation.schedulemessage.view

import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.Message
import com.google.android.material.snackbar.Snackbar

private suspend fun ScheduledMessagesFragment.showForwardSentSnackbar(messages: List<Message>) {

    // An empty list or several messages show nothing.
    if (messages.size == 1){
        val panel = binding.messagePanel
        // Without an attached activity there are no resources, so it returns with no snackbar.
        val resources = activity?.resources?:return
        val text = resources.getString(R.string.forward_message_sent)
        Snackbar.make(panel,text, Snackbar.LENGTH_LONG).show()
    }


    }
