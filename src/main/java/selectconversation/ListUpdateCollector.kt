/*
 * Runs the conversation flow collection only while the fragment is at least RESUMED. It cancels on
 * pause and starts a fresh collection on each resume.
 */
package selectconversation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.app.velvilix.ui.apptransfer.selectconversation.SelectConversationFragment

class ListUpdateCollector(
    private val fragment: SelectConversationFragment
) {
    suspend fun collect() {
        fragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            ConversationFlowCollector(fragment).collect()
        }
    }
}
