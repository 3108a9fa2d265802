/*
 * Reacts to a group conversation's configuration fetch: on success it sends that conversation's
 * unsent messages through the XMPP service, and a failed fetch is ignored.
 */
package com.app.velvilix.conversation.main.ui.conversation

import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.utils.OnConferenceConfigurationFetched
import com.app.velvilix.conversation.main.xml.Element

class ConferenceConfigurationCallback(private val conversation: Conversation) :
    OnConferenceConfigurationFetched {

    override fun onConferenceConfigurationFetched(conversation: Conversation) {
        // Acts on the conversation given to the constructor, not the parameter, and sends nothing
        // when no service reference is set.
        XmppConnectionService.xmppConnectionServiceRef?.sendUnsentMessages(this.conversation)
    }

    override fun onFetchFailed(conversation: Conversation, error: Element?) {
    }
}
