package com.app.velvilix.conversation.main.ui.conversation

import com.app.velvilix.conversation.main.entities.Message
import kotlinx.coroutines.flow.FlowCollector

/**
 *  Utility function that emits the collage messages in chunks of five
 */
suspend fun FlowCollector<List<Message?>>.emitCollageMessageChunks(collageMessages: ArrayList<Message?>) {
    // For example seven collage messages give lists of 5 and 2.
    collageMessages.chunked(5).forEach {
        emit(it)
    }
}
