/*
 * Forwards each emitted value, cast to a message list, into the view model's messagesFlow through
 * tryEmit.
 */
package app.search2

import com.app.velvilix.conversation.main.entities.Message
import kotlinx.coroutines.flow.FlowCollector

class QueueResultCollector<T>(private val viewModel: SearchViewModel) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        viewModel.messagesFlow.tryEmit(value as List<Message>)
    }
}
