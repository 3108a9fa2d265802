/*
 * Forwards each emitted StarMessageOperation to the fragment's handler, suspending until that call
 * finishes.
 */
package com.app.velvilix.conversation.main.ui.starredmessage

import kotlinx.coroutines.flow.FlowCollector

internal class StarMessageOperationCollector(private val fragment: StarredMessagesFragment) : FlowCollector<StarMessageOperation> {
    override suspend fun emit(value: StarMessageOperation) {
        fragment.handleStarMessageOperation(value)
    }

}
