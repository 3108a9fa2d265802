/*
 * Handles batches of messages deleted for everyone. A message with collage parts has them streamed
 * through CollageMessagesSource into CollageMessagesCollector, and any other message is sent to
 * sendDeletedMessageToServer on its own. Each message is then removed from the shared list.
 */
package com.app.velvilix.conversation.main.ui.conversation

import com.app.velvilix.conversation.main.entities.Message
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flow
import kotlin.jvm.internal.Ref

internal class DeleteForEveryOneCollector(private val fragment: ConversationActiveCommonFragment,
                                         private val messages: Ref.ObjectRef<List<Message>>
) : FlowCollector<List<Message>> {
    override suspend fun emit(value: List<Message>) {
        value.map { it.clone() as Message }.forEach { message ->
            message.collegeMessage?.let { collageMessages ->
                flow(CollageMessagesSource(collageMessages)).buffer(5).collect(CollageMessagesCollector(fragment, message))
            } ?: fragment.sendDeletedMessageToServer(message, null)
            // This runs only after the collage flow's collect has returned or the single server
            // call has been made, so the removal follows the send step.
            fragment.findAndRemoveCollageMessage(message, messages.element as MutableList<Message>, true)
        }
    }
}
