/*
 * Coroutine body that gives publishMessageToAdapter a new mutable list built from the shared
 * messages. The adapter therefore gets a list distinct from the one held in the ref.
 */
package com.app.velvilix.conversation.main.ui.conversation

import com.app.velvilix.conversation.main.entities.Message
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

internal class DeleteForEveryOneRefresh(private val fragment: ConversationActiveCommonFragment,
                                       private val messages: Ref.ObjectRef<List<Message>>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.publishMessageToAdapter(messages.element.toMutableList())
    }
}
