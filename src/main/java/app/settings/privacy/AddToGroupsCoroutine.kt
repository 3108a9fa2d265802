/*
 * Sends the IQ that addMeInGroups builds from the chosen option's value, for the online account,
 * over the XMPP service, with AddToGroups handling the reply. The view model's add-to-groups state
 * is set to UPDATING before the send, or to FAILED when there is no online account.
 */
package app.settings.privacy

import app.settings.prefs.ProfilePhotoVisibility
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.xmpp.stanzas.IqPacket

class AddToGroupsCoroutine(private val viewModel: PrivacySettingsViewModel, private val option: ProfilePhotoVisibility) {
    fun execute() {
        val account = AccountUtils.getAccountOrNull()
        if (account != null && account.status == Account.State.ONLINE) {
            // A null service reference returns here without touching the state, so the UI gets
            // neither UPDATING nor FAILED.
            val service = XmppConnectionService.xmppConnectionServiceRef ?: return
            val iqPacket: IqPacket = service.mIqGenerator.addMeInGroups(option.value)
            viewModel._addToGroupsState.value = PrivacySettingsViewModel.UpdateState.UPDATING
            service.sendIqPacket(account, iqPacket, AddToGroups(viewModel, option))
        } else {
            viewModel._addToGroupsState.value = PrivacySettingsViewModel.UpdateState.FAILED
        }
    }
}
