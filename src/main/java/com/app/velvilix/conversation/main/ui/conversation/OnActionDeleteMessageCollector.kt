package com.app.velvilix.conversation.main.ui.conversation

import com.app.velvilix.conversation.main.entities.Message
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * Utility class to define the operation to be followed when deleting a particular message or a bunch of messages
 */
class OnActionDeleteMessageCollector(
    private val fragment: ConversationActiveCommonFragment,
    private val messages: Ref.ObjectRef<List<Message?>?>,
    private val isFromChannel: Boolean,
    private val conversationMessageMap: MutableMap<String, MutableList<String>>
) : FlowCollector<List<Message?>> {
    override suspend fun emit(value: List<Message?>) {
        for (message in value) {
            // Every entry must be non-null, or this throws; clearing skips the refresh so the
            // caller can refresh once afterwards.
            fragment.clearSelectedMessages(message!!, false, isPublishRequired = false, messages = messages.element?.filterNotNull())
            // Web deletion data is collected only for non-channel conversations.
            if (!isFromChannel) {
                fragment.addDataInHashmapForWeb(conversationMessageMap, message)
            }
        }
    }
}
