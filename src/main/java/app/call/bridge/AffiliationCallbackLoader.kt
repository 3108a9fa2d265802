/*
 * Looks up the signed-in account's affiliation in the conversation on the given dispatcher, then
 * passes it to the callback in lowercase.
 */
package app.call.bridge

import com.app.velvilix.conversation.main.entities.Conversation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import java.util.Locale

internal class AffiliationCallbackLoader(
    private val callback: (String) -> Unit,
    private val conversation: Conversation?,
    private val context: CoroutineDispatcher

) {

    suspend fun load(scope: CoroutineScope) {
            // Awaiting right after async makes load suspend until the lookup finishes, so the
            // callback always gets the finished value.
            val affiliation = scope.async(context) {
                UserAffiliationLoader(conversation).load()
            }.await()
            // Locale.US keeps lowercasing the same on every device language.
            callback(affiliation.lowercase(Locale.US))
    }


}
