package app.settings.privacy

import app.settings.prefs.ProfilePhotoVisibility
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.xmpp.OnIqPacketReceived
import com.app.velvilix.conversation.main.xmpp.stanzas.IqPacket

/**
 * The server's answer to a "who can add me to groups" change: the choice is stored only once the
 * server confirms it; an error leaves the stored choice as it was.
 */
class AddToGroups(
    private val viewModel: PrivacySettingsViewModel,
    private val option: ProfilePhotoVisibility
) : OnIqPacketReceived {
    override fun onIqPacketReceived(account: Account?, packet: IqPacket?) {
        when (packet?.type) {
            IqPacket.TYPE.RESULT -> {
                viewModel.preferenceManager.putInt(option.ordinal, "add_to_groups_selected_option")
                viewModel._addToGroupsState.value = PrivacySettingsViewModel.UpdateState.SUCCESS
            }
            IqPacket.TYPE.ERROR -> viewModel._addToGroupsState.value = PrivacySettingsViewModel.UpdateState.FAILED
            else -> {}
        }
    }
}
