/*
 * Coroutine body that streams the selected messages from DeleteForEveryOneSource into
 * DeleteForEveryOneCollector. The buffer of five batches lets chunking run ahead of handling. The
 * scope argument is unused, and the call returns once every batch has been collected.
 */
package com.app.velvilix.conversation.main.ui.conversation

import com.app.velvilix.conversation.main.entities.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flow
import kotlin.jvm.internal.Ref

internal class DeleteForEveryOneLauncher(private val fragment: ConversationActiveCommonFragment,
                                        private val messages: Ref.ObjectRef<List<Message>>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow(DeleteForEveryOneSource()).buffer(5).collect(DeleteForEveryOneCollector(fragment, messages))
    }
}
