package com.app.velvilix.conversation.main.calling

import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.conversation.Events

/**
 * Hands a changed conversation with its update action to the screens that list it.
 */
fun postConversationEntry(conversation: Conversation, action: Int, service: XmppConnectionService) {
    service.updateConversationUi(Events.ConversationUpdate.Entry(conversation, action))
}
