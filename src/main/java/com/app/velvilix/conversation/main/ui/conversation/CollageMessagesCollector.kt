/*
 * Takes batches of collage parts and calls sendDeletedMessageToServer for each cloned part, always
 * with the parent message given at construction as the second argument.
 */
package com.app.velvilix.conversation.main.ui.conversation

import com.app.velvilix.conversation.main.entities.Message
import kotlinx.coroutines.flow.FlowCollector

internal class CollageMessagesCollector(private val fragment: ConversationActiveCommonFragment,
                                       private val message: Message
) : FlowCollector<List<Message>> {
    override suspend fun emit(value: List<Message>) {
        value.map { it.clone() as Message }.forEach { msg ->
            fragment.sendDeletedMessageToServer(msg, message)
        }
    }
}
