/*
 * Collects remote message ids of messages deleted on the server and removes the matching message
 * from the conversation view. It searches the adapter's top-level messages first and then the
 * messages nested in each collegeMessage group. For a match, it removes the message on the default
 * dispatcher, notifies the fragment on the main dispatcher and then refreshes the adapter. When an
 * id matches at neither level, nothing changes.
 */
package com.app.velvilix.conversation.main.ui.conversation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class ServerMessageDeleteCollector(
    private val fragment: NewConversationFragment,
    private val scope: CoroutineScope
) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {

        val currentMessageList = fragment.getAdapterMessageList()

        // Message shown directly in the adapter list
        val targetMessage = currentMessageList.firstOrNull { it.remoteMsgId == value }

        // The early return means nested groups are searched only when no top-level message has
        // this id.
        if (targetMessage != null) {

            withContext(fragment.defaultDispatcher) {
                fragment.removeMessageInBackground(targetMessage)
            }

            withContext(fragment.mainDispatcher) {
                fragment.onServerMessageDeleted(targetMessage)
            }

            withContext(fragment.mainDispatcher) {
                // The refresh receives the list captured before the removal, not a list fetched
                // again.
                fragment.refreshMessageAdapter(currentMessageList)
            }

            return
        }

        // Otherwise look inside the grouped college messages
        val actualMessage = currentMessageList
            .filter { it.collegeMessage != null }
            .flatMap { it.collegeMessage!! }
            .firstOrNull { it.remoteMsgId == value }
            ?: return

        // This path mirrors the top-level one but uses the college-specific removal and
        // notification calls.
        withContext(fragment.defaultDispatcher) {
            fragment.removeCollegeMessageInBackground(actualMessage)
        }

        withContext(fragment.mainDispatcher) {
            fragment.onCollegeMessageDeleted(actualMessage)
        }

        withContext(fragment.mainDispatcher) {
            fragment.refreshMessageAdapter(currentMessageList)
        }
    }
}
