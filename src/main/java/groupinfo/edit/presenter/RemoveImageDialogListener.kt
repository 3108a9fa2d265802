/*
 * Confirmation-dialog listener for deleting the profile photo; only the positive button does
 * anything, and the other callbacks are empty.
 */
package groupinfo.edit.presenter

import com.app.velvilix.VelvilixApp
import com.app.velvilix.base.ProfileImageDeletePresenter
import com.app.velvilix.ui.chat.fragments.groupinfo.edit.GroupInfoEditFragment
import app.util4.empty
import app.call.bridge.DialogManager

class RemoveImageDialogListener(
    private val fragment: GroupInfoEditFragment,
) : DialogManager.DialogButtonListener {
    override fun onDialogDismissed() {
    }

    override fun onNegativeButtonClicked() {
    }

    override fun onNeutralButtonClicked() {
    }

    override fun onPositiveButtonClicked() {
        // A null activity means the fragment is detached, so the delete is skipped.
        if (fragment.activity != null) {
            val presenter: ProfileImageDeletePresenter<*> = fragment.groupInfoEditPresenter
            val currentConversation = VelvilixApp.getInstance().currentConversation
            val conversationIdentifier = currentConversation?.jid?.asBareJid().toString()

            // When the conversation has no picture, an empty string is passed as the picture
            // argument.
            val picture = VelvilixApp.getInstance().currentConversation?.picture
                ?: String.empty()
            // The delete is requested with type REMOVE_GROUP_PROFILE_IMAGE and the conversation's
            // bare JID as the identifier.
            presenter.deleteProfileImage(conversationIdentifier, picture, ProfileImageDeletePresenter.ProfileImageDeleteType.REMOVE_GROUP_PROFILE_IMAGE)
        }
    }
}
