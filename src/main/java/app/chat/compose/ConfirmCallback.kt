package app.chat.compose

import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.xmpp.Jid

/**
 * The positive button of the "you have blocked this contact" dialog (kind 1): unblocks the contact
 * with the given jid, so that the call can be placed again.
 */
class ConfirmCallback(
    private val kind: Int,
    private val jid: Jid?,
    private val owner: Any
) : () -> Unit {
    override fun invoke() {
        val contact = jid?.let { AccountUtils.accountOrNull?.roster?.getContact(it) } ?: return
        XmppConnectionService.xmppConnectionServiceRef?.sendUnblockRequest(contact)
    }
}
