package com.app.velvilix.conversation.main.ui.conversation

import com.app.velvilix.base.ChatBaseFragment
import com.app.velvilix.conversation.main.entities.Message
import kotlinx.coroutines.flow.FlowCollector

/**
 *  Utility function that emits selected messages from SelectedMessageList in chunks of five
 */
suspend fun FlowCollector<List<Message?>>.emitSelectedMessageChunks() {
    // For example twelve selected messages are emitted as lists of 5, 5 and 2; an empty selection
    // emits nothing.
    ChatBaseFragment.selectedMessageList.chunked(5).forEach {
        emit(it)
    }
}
