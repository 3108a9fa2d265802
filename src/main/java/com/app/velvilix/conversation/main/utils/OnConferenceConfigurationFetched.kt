/*
 * Callback for a conference configuration fetch: the conversation on success, or the conversation
 * with an error element, possibly null, on failure.
 */
package com.app.velvilix.conversation.main.utils

import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.xml.Element

interface OnConferenceConfigurationFetched {
    fun onConferenceConfigurationFetched(conversation: Conversation)
    fun onFetchFailed(conversation: Conversation, error: Element?)
}
