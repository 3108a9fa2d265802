/*
 * Applies a profile photo visibility choice. If the account's avatar is not a valid URL, only the
 * option's ordinal is saved locally. Otherwise, with FeatureFlags.isEnabled and an online account,
 * it publishes a URL by IQ, sets the profile state to UPDATING and lets
 * PublishProfilePhotoCallback handle the reply. Any other case sets FAILED.
 */
package app.settings.privacy

import app.call.bridge.FeatureFlags
import app.settings.prefs.ProfileVisibility
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.StringUtils
import com.app.velvilix.conversation.main.xmpp.stanzas.IqPacket

class PublishProfilePhotoCoroutine(private val option: ProfileVisibility, private val viewModel: PrivacySettingsViewModel) {
    fun execute() {
        // NO_BODY publishes the placeholder string, and other options publish the saved image URL,
        // or an empty string when none is stored. The URL is computed even on paths that never use
        // it.
        val url = if (option == ProfileVisibility.NO_BODY) viewModel.resourceHelper.getString(R.string.avatar_placeholder) else viewModel.preferenceManager.getImageUrl() ?: ""
        val account = AccountUtils.getAccountOrNull()
        if (!StringUtils.isValidUrl(account?.avatar)) {
            viewModel.preferenceManager.putInt(option.ordinal, "profile_photo_selected_option")
        } else if (FeatureFlags.isEnabled && account != null && account.status == Account.State.ONLINE) {
            // A null service reference returns here with no state change.
            val service = XmppConnectionService.xmppConnectionServiceRef ?: return
            val iqPacket: IqPacket = service.mIqGenerator.publishImageUrl(url)
            viewModel._profilePhotoState.value = PrivacySettingsViewModel.UpdateState.UPDATING
            service.sendIqPacket(account, iqPacket, PublishProfilePhotoCallback(viewModel, option))
        } else {
            viewModel._profilePhotoState.value = PrivacySettingsViewModel.UpdateState.FAILED
        }
    }
}
