/*
 * When the list has messages and the conversation's uuid flag is set, it removes that key, shows
 * the security-code-changed dialog and fails the scheduled messages. An empty list shows the
 * no-messages text instead.
 */
package com.app.velvilix.conversation.schedulemessage.view

import androidx.core.content.edit
import app.util4.showView

internal suspend fun ScheduledMessagesFragment.handleSecurityCodeCheck(totalMessageSize: Int) {
    if(totalMessageSize > 0) {
        val updatedConversation = conversation
        // A null conversation skips the check, and nothing is shown.
        if (updatedConversation != null) {
            if (preferenceManager.isFlagSet(updatedConversation.uuid)) {
                preferenceManager.getDefaultPrefs().edit {
                    remove(updatedConversation.uuid)
                }
                displaySecurityCodeChangedDialog()
                failScheduledMessages()
            }
        }
    }else{
        binding.textViewNoMessages.showView()
    }
}
