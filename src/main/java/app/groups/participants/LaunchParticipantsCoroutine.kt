/*
 * Checks affiliation for the current conversation's bare JID on the fragment's IO dispatcher and
 * suspends the caller until the check completes.
 */
package app.groups.participants

import com.app.velvilix.VelvilixApp
import com.app.velvilix.ui.groups.fragments.addparticipant.NewAddParticipantsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class LaunchParticipantsCoroutine(private val fragment: NewAddParticipantsFragment) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {

    // await rethrows any failure from the check into the calling coroutine.
    scope.async(fragment.ioDispatcher) {
      fragment.inviteViewModel.checkAffiliation(VelvilixApp.getInstance().currentConversation?.jid?.asBareJid(), null)
    }.await()
  }

}
