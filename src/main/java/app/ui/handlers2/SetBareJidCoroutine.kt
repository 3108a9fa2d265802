/*
 * Asks the add-member fragment's admin status view model to check affiliation for the current
 * conversation's bare jid.
 */
package app.ui.handlers2

import app.chat.admin.AdminStatusViewModel
import kotlinx.coroutines.CoroutineScope
import com.app.velvilix.VelvilixApp
import com.app.velvilix.ui.addmember.AddMemberToGroupFragment

class SetBareJidCoroutine(val fragment: AddMemberToGroupFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val adminViewModel: AdminStatusViewModel<*> = fragment.adminStatusViewModel
        val conversation = VelvilixApp.getInstance().currentConversation
        // With no current conversation or no jid, bareJid is null and is still passed to
        // checkAffiliation.
        val bareJid = conversation?.jid?.asBareJid()
        adminViewModel.checkAffiliation(bareJid, null)
    }
}
