/*
 * Bound function reference that, when invoked with a Conversation, sets that conversation's
 * mark-read flag to 1.
 */
package app.read

import app.call.bridge.ConversationHelper
import com.app.velvilix.conversation.main.entities.Conversation
import kotlin.jvm.internal.FunctionReferenceImpl

class MarkReadFunction(arity: Int, boundReceiver: Any, owner: Class<*>, name: String, signature: String, flags: Int) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), Function1<Conversation, Any?> {
    override fun invoke(p0: Conversation) {
        // The cast throws ClassCastException if the bound receiver is not a ConversationHelper,
        // before the flag is set.
        val appConfig = this.receiver as ConversationHelper

        p0.setMarkReadFlag(1)// 1 marks the conversation as read


    }
}
