/*
 * Handles the confirm button of the avatar removal dialog. When the feature flag allows it, it
 * asks the profile view model to delete the current account's stored image; otherwise it shows a
 * "not allowed" alert. The negative, neutral and dismiss callbacks do nothing.
 */
package app.profile.image

import app.call.bridge.DialogManager
import app.call.bridge.FeatureFlags
import com.app.velvilix.R
import com.app.velvilix.base.ProfileImageDeletePresenter.ProfileImageDeleteType
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.ui.settings.fragment.profile.ProfileSettingsFragment

/**
 * Dialog button listener for avatar deletion.
 */
class DeleteAvatarDialogListener(
    private val fragment: ProfileSettingsFragment
) : DialogManager.DialogButtonListener {
    override fun onPositiveButtonClicked() {
        // If the fragment is no longer attached to an activity, the click does nothing, so no
        // alert or request comes from a closed screen.
        fragment.activity?.let {
            if (!FeatureFlags.isAvailable()) {
                fragment.showAlert(
                    R.string.delete,
                    message = fragment.getString(R.string.delete_message_delete_not_allowed)
                )
            } else {
                // Deletion needs the bare JID of the signed-in account, so with no account the
                // click is silently ignored. The JID string, the image URL kept in preferences and
                // the removal type go to deleteProfileImage.
                AccountUtils.accountOrNull?.jid?.asBareJid()?.let { jid ->
                fragment.profileViewModel().deleteProfileImage(
                    jid.toString(),
                    fragment.profileViewModel().preferenceManager.getImageUrl(),
                    ProfileImageDeleteType.REMOVE_USER_PROFILE_IMAGE
                )
            }
            }
        }
    }
    override fun onNegativeButtonClicked() {}
    override fun onNeutralButtonClicked() {}
    override fun onDialogDismissed() {}
}
