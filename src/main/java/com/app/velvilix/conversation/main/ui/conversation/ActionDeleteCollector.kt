/*
 * Takes batches of messages and handles each message that has a conversation. A message with
 * collage parts has them streamed through ActionDeleteCollegeSource into
 * ActionDeleteCollegeCollector. Any other message is cleared from the selection. Every such
 * message is then passed to findAndRemoveCollageMessage with the shared list.
 */
package com.app.velvilix.conversation.main.ui.conversation

import com.app.velvilix.conversation.main.entities.Message
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flow
import kotlin.jvm.internal.Ref

internal class ActionDeleteCollector(private val fragment: ConversationActiveCommonFragment, private val messages: Ref.ObjectRef<List<Message>>, private val isFromChannel: Boolean,
                                    private val conversationMessageMap: MutableMap<String, List<String>>) : FlowCollector<List<Message>> {
    override suspend fun emit(value: List<Message>) {
        // Each message is handled as a clone cast to Message, and messages with a null
        // conversation are skipped entirely.
        value.map { it.clone() as Message }.forEach {
            if (it.conversation != null) {
                val collageMessage = it.collegeMessage
                if (collageMessage != null) {
                    // buffer(5) lets the source run up to five emissions ahead, and collect
                    // suspends until the whole collage has been collected.
                    flow(ActionDeleteCollegeSource(collageMessage)).buffer(5).collect(ActionDeleteCollegeCollector(fragment, messages, isFromChannel, conversationMessageMap))
                } else {
                    fragment.clearSelectedMessages(it, false, null, false, messages.element)
                    // Only messages outside a channel are recorded in conversationMessageMap
                    // through addDataInHashmapForWeb.
                    if (!isFromChannel)
                        fragment.addDataInHashmapForWeb(conversationMessageMap, it)
                }
                fragment.findAndRemoveCollageMessage(it, messages.element)
            }
        }
    }
}
