/*
 * Sends the unsent messages of the fragment's current conversation: group-mode conversations first
 * fetch their configuration and send from that callback, while others send directly through the
 * XMPP service.
 */
package com.app.velvilix.conversation.main.ui.conversation

import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.utils.fetchMucLightConferenceConfiguration

internal class ConnectedConversationSender(private val fragment: NewConversationFragment) {

    fun execute() {
        // Does nothing when the fragment holds no conversation.
        fragment.conversation?.let { conversation ->
            if (conversation.mode == Conversation.MODE_MULTI) {
                // Group chats send their pending messages once the configuration is fetched
                fetchMucLightConferenceConfiguration(
                    conversation,
                    ConferenceConfigurationCallback(conversation)
                )
            } else {
                // Skipped without error when no service reference exists.
                XmppConnectionService.xmppConnectionServiceRef?.sendUnsentMessages(conversation)
            }
        }
    }
}
