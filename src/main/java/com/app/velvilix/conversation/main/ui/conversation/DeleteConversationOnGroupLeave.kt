package com.app.velvilix.conversation.main.ui.conversation

import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.services.XmppConnectionService

/** Delete Conversation on leaving group
 * @param conversation the conversation to be deleted
 * @param allowDeleteMedia whether the conversation's media may be deleted too
 */
fun deleteConversationOnGroupLeave(conversation: Conversation, allowDeleteMedia: Boolean) {
    // Does nothing when no service instance is held, so the conversation is not deleted in that
    // case.
    XmppConnectionService.xmppConnectionServiceRef?.also { xmppConnectionService ->
        xmppConnectionService.deleteConversation(conversation, false, allowDeleteMedia)
    }
}
