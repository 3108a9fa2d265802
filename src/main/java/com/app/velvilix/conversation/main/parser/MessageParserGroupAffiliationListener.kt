/*
 * Callback for a conference configuration fetch: on success it opens the group chat only if
 * newGroup was true when the listener was built, and on failure it leaves the conversation
 * untouched and ignores the error.
 */
package com.app.velvilix.conversation.main.parser

import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.utils.OnConferenceConfigurationFetched
import com.app.velvilix.conversation.main.utils.openGroupChat
import com.app.velvilix.conversation.main.xml.Element

class MessageParserGroupAffiliationListener(val newGroup: Boolean) :
    OnConferenceConfigurationFetched {
    override fun onConferenceConfigurationFetched(conversation: Conversation) {
        if (newGroup) {
            openGroupChat(conversation)
        }
    }

    override fun onFetchFailed(conversation: Conversation, error: Element?) {
    }
}
