/*
 * Handles the buttons of the reset-link dialog, and only the positive button acts. It checks that
 * the connection service's first account is online and shows a connecting-status toast otherwise.
 * When the fragment allows sharing, it then resets the fragment's link for its conversation.
 */
package app.qrcode

import app.call.bridge.DialogManager
import app.util4.showStringResToast
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.ui.qrcode.qrcodegroup.GroupQRCodeFragment

class AccountCheckDialogListener(private val fragment: GroupQRCodeFragment) :
    DialogManager.DialogButtonListener {
    override fun onPositiveButtonClicked() {
        // A missing service or account gives a null status, which counts as not online, so only
        // the toast is shown.
        if (XmppConnectionService.xmppConnectionServiceRef?.accounts?.get(0)?.status != Account.State.ONLINE) {
            if (fragment.activity != null) fragment.activity?.showStringResToast(R.string.account_connecting_status)
            return
        }
        if(fragment.canShareLink()) {
            val isChannel = fragment.isFromChannel
            fragment.resetLink(fragment.conversationID, isChannel)
        }
    }

    override fun onDialogDismissed() {}

    override fun onNegativeButtonClicked() {}

    override fun onNeutralButtonClicked() {}
}
