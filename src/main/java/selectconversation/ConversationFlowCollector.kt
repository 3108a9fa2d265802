/*
 * Collects the view model's conversation list flow and passes each list to
 * ConversationListUpdateReference. collectLatest cancels an unfinished update when a newer list
 * arrives.
 */
package selectconversation

import com.app.velvilix.ui.apptransfer.selectconversation.SelectConversationFragment
import kotlinx.coroutines.flow.collectLatest

class ConversationFlowCollector(
    private val fragment: SelectConversationFragment
) {
    suspend fun collect() {
        fragment.viewModel.conversations.collectLatest(
            ConversationListUpdateReference(fragment)::invoke
        )
    }
}
