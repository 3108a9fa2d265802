/*
 * Reads the static ChatBaseFragment.selectedMessageList when the flow is collected, not when the
 * source is built. Selection changes made before collection starts are therefore included.
 */
package com.app.velvilix.conversation.main.ui.conversation

import com.app.velvilix.base.ChatBaseFragment
import com.app.velvilix.conversation.main.entities.Message
import kotlinx.coroutines.flow.FlowCollector

// Emits the selected messages in chunks of five.
internal class DeleteForEveryOneSource : suspend (FlowCollector<List<Message>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<Message>>) {
        ChatBaseFragment.selectedMessageList.chunked(5).forEach { collector.emit(it) }
    }
}
