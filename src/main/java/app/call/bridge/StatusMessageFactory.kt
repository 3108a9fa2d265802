/*
 * Builds a new status message for the conversation on each invoke.
 */
package app.call.bridge

import app.util4.ignoreStringCompanion
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Message
import kotlin.jvm.functions.Function0
import kotlin.ranges.coerceAtLeast

class StatusMessageFactory(private val conversation: Conversation) : Function0<Message> {
    override fun invoke(): Message {
        return Message.getNewInstanceForStatusMessage(
            conversation, String.ignoreStringCompanion(), 16, 1
        ).apply {
            // The time is the later of creation and last history clear. For example, created 1000
            // and cleared 5000 gives 5000.
            time = this@StatusMessageFactory.conversation.created.coerceAtLeast(this@StatusMessageFactory.conversation.lastClearHistory.timestamp)
        }
    }
}
