/*
 * Rebuilds the view model's Jid-to-name map from every Jid stored in the call message database.
 * The Jid list is read on the IO dispatcher. Each Jid is then parsed and resolved in the caller's
 * context, roster name first and conversation name second. Jids without a non-empty name are left
 * out of the map.
 */
package app.ui.calllogs

import com.app.velvilix.conversation.main.persistance.CallMessageDataBaseManager
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.utils.AccountUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import com.app.velvilix.conversation.main.xmpp.Jid

class ContactNamesLoader(
    private val viewModel: CallLogsViewModel
) {

    suspend fun load(scope: CoroutineScope) {
        val jids = scope.async(viewModel.ioDispatcher) {
            CallMessageDataBaseManager.getAllJids()
        }.await()

        // Cleared only after the read finishes, so the old names stay in place until the new ones
        // start arriving.
        viewModel.displayNames.clear()

        for (jidString in jids) {
            val jid = Jid.parse(jidString)
            val displayName = getContactNameFromRoster(jid)
            if (displayName != null && displayName.isNotEmpty()) {
                viewModel.displayNames[jid] = displayName
            }
        }
    }

    private fun getContactNameFromRoster(jid: Jid): String? {
        val service = XmppConnectionService.xmppConnectionServiceRef
        if (service != null) {
            val account = AccountUtils.getAccountOrNull()
            var contactName = account?.roster?.getContact(jid)?.displayName
            // Fall back to the conversation name when the roster has no name
            if ((contactName == null || contactName.isEmpty()) && service.getConversation(jid) != null) {
                // Example: an empty roster name with a conversation named "Team" gives "Team". A
                // conversation with no name gives "", which load skips just as it skips null.
                contactName = service.getConversation(jid)?.conversationName ?: ""
            }
            return contactName
        }
        // With no connection service every Jid resolves to null, and the map ends up empty.
        return null
    }
}
