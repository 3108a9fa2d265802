/*
 * Wraps one conversation so that calling the object asks for that conversation's MUC Light
 * conference configuration, with null as the second argument.
 */
package app.chat.admin

import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.utils.fetchMucLightConferenceConfiguration

/**
 * fetches mucLight configuration
 */
class FetchMucConfigJob(private val conversation: Conversation)  {

      operator fun invoke() {
        fetchMucLightConferenceConfiguration(conversation, null)
    }
}
