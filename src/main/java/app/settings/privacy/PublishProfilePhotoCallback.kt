package app.settings.privacy

import app.settings.prefs.ProfileVisibility
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.xmpp.OnIqPacketReceived
import com.app.velvilix.conversation.main.xmpp.stanzas.IqPacket

/**
 * The server's answer to publishing the profile photo for a visibility choice: the choice is
 * stored only once the server confirms it; an error leaves the stored choice as it was.
 */
class PublishProfilePhotoCallback(
    private val viewModel: PrivacySettingsViewModel,
    private val option: ProfileVisibility
) : OnIqPacketReceived {
    override fun onIqPacketReceived(account: Account?, packet: IqPacket?) {
        when (packet?.type) {
            IqPacket.TYPE.RESULT -> {
                viewModel.preferenceManager.putInt(option.ordinal, "profile_photo_selected_option")
                viewModel._profilePhotoState.value = PrivacySettingsViewModel.UpdateState.SUCCESS
            }
            IqPacket.TYPE.ERROR -> viewModel._profilePhotoState.value = PrivacySettingsViewModel.UpdateState.FAILED
            else -> {}
        }
    }
}
