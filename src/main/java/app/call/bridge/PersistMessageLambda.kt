/*
 * Runs ConversationHelper's checkSenderUnknown on the stored message from a coroutine.
 */
package app.call.bridge

import com.app.velvilix.conversation.main.entities.Message

class PersistMessageLambda(
    private val message: Message,
) {
    suspend operator fun invoke() = with(ConversationHelper) { message.checkSenderUnknown() }
}
