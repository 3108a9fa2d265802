/*
 * Chooses the send button's action from the activity, the conversation state and the current input
 * text.
 */
package com.app.velvilix.conversation.main.ui.util

import android.app.Activity
import com.app.velvilix.conversation.main.entities.Conversation

object SendButtonTool {
    @JvmStatic
    fun getAction(activity: Activity?, conversation: Conversation?, text: String): SendButtonAction {
        // Without an activity the result is always TEXT, before any conversation checks.
        if (activity == null) return SendButtonAction.TEXT

        val isEmpty = text.isEmpty()
        val hasAttachments = conversation != null && conversation.getMode() == Conversation.MODE_MULTI
        // While a message is being corrected, empty text or text equal to its body gives CANCEL;
        // editing "hi" and leaving "hi" cancels.
        return if (conversation?.getCorrectingMessage() != null && (isEmpty || text == conversation.getCorrectingMessage()!!.getBody())) {
            SendButtonAction.CANCEL
        } else if (isEmpty && hasAttachments && conversation?.getNextCounterpart() != null) {
            SendButtonAction.CANCEL

        } else {
            SendButtonAction.TEXT
        }
    }
}
