/*
 * Holds the conversation for the chatbot JID and the prompt text, which is kept in a state flow
 * and exposed read-only.
 */
package com.app.velvilix.ui.settings.fragment.explore.comeraai.imagecreator

import com.app.velvilix.base.BaseViewModel2
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.services.XmppConnectionService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.config3.CommunicationUrlHolder
import com.app.velvilix.conversation.main.xmpp.Jid as JidUtils

class ImageCreatorViewModel : BaseViewModel2<Unit>() {
    /**
     * Found or created once, at construction, and null if the service reference is not set at that
     * point.
     */
    val conversation: Conversation? = XmppConnectionService.xmppConnectionServiceRef?.findOrCreateConversation(JidUtils.parse(CommunicationUrlHolder.ConversationInfo.chatbotJid))
    val promptState = MutableStateFlow("")
    val promptFlow = promptState.asStateFlow()

}
