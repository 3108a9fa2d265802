/*
 * When the user confirms, asks the fragment's view model to send an unblock for the chosen
 * member's real JID; the other callbacks do nothing.
 */
package app.chat.admin

import com.app.velvilix.conversation.main.entities.MucOptions
import com.app.velvilix.ui.chat.fragments.groupinfo.GroupInfoFragment
import app.call.bridge.DialogManager

class RemoveMemberConfirmListener(private val user: MucOptions.User, private val fragment: GroupInfoFragment) :
    DialogManager.DialogButtonListener {

    override fun onPositiveButtonClicked() {
        val jid = user.realJid
        // realJid must not be null here, or the !! throws.
        fragment.viewModel.sendUnblock(jid!!)
    }

    override fun onNegativeButtonClicked() {
    }

    override fun onNeutralButtonClicked() {
    }

    override fun onDialogDismissed() {
    }
}
