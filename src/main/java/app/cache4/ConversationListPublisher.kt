/*
 * Builds the display list on the calling dispatcher and submits it to the adapter on Main,
 * wrapping onSubmitted in a kind-0 DispatchRunnable as submitList's callback. Unlike publishList's
 * empty-adapter path, an empty result is still submitted here. Exceptions are logged under scope's
 * tag and swallowed.
 */
package app.cache4

import app.log.Logger2
import app.util4.simpleTagName
import com.app.velvilix.conversation.main.entities.Conversation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun publishListToAdapter(
    scope: CoroutineScope,
    adapter: ConversationAdapter,
    conversations: List<Conversation>,
    fetchLastMessage: Boolean,
    checkImportBackup: Boolean,
    onSubmitted: (() -> Unit)?
) {
    try {
        val conversationsToPublish = ConversationAdapter.buildDisplayList(conversations, fetchLastMessage, checkImportBackup)
        val updated = conversationsToPublish
        withContext(Dispatchers.Main) {
            adapter.submitList(updated, onSubmitted?.let {
                DispatchRunnable(it, 0)
            })
        }
    } catch (e: Exception) {
        Logger2.error(scope.simpleTagName(), "Exception in publishListToAdapter: " + e.localizedMessage)
    }
}
