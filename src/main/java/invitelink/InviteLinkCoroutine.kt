/*
 * Runs the fragment's affiliation check for the app's current conversation on the fragment's IO
 * dispatcher, and suspends until that check finishes.
 */
package invitelink

import com.app.velvilix.VelvilixApp
import com.app.velvilix.ui.invitelink.InviteByLinkFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class InviteLinkCoroutine(
    private val fragment: InviteByLinkFragment
) {

    suspend operator fun invoke(
        scope: CoroutineScope
    ) {
        scope.async(fragment.ioDispatcher) {
            val conversationViewModel = fragment.inviteViewModel
            // When there is no current conversation or JID, a null bare JID is passed on.
            conversationViewModel.checkAffiliation(VelvilixApp.Holder.getInstance().currentConversation?.jid?.asBareJid() , null)
        }.await()
    }
}
