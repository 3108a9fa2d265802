/*
 * Handles the buttons of the reset-link confirmation dialog. Only the positive button acts; the
 * other callbacks are empty.
 */
package invitelink

import android.widget.Toast
import app.call.bridge.DialogManager
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.ui.invitelink.InviteByLinkFragment

class OnlineCheckDialogListener(
    private val fragment: InviteByLinkFragment
) : DialogManager.DialogButtonListener{
    override fun onPositiveButtonClicked() {
        // Only the first account's status is checked. A missing service or account counts as
        // offline and leads to the toast.
        if (XmppConnectionService.xmppConnectionServiceRef?.accounts?.firstOrNull()?.status == Account.State.ONLINE) {
            // If access is denied, nothing happens, and the return still skips the offline toast.
            if (fragment.checkConversationAccess())
                fragment.resetLink(
                    fragment.conversationId, fragment.fromChannel
                )
            return
        }
        Toast.makeText(
            fragment.activity,
            R.string.can_not_reset_invite_offline,
            Toast.LENGTH_SHORT
        ).show()
    }
    override fun onNegativeButtonClicked() {
    }

    override fun onNeutralButtonClicked() {
    }

    override fun onDialogDismissed() {
    }
}
