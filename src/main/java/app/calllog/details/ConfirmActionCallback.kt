package app.calllog.details

import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.ui.main.fragment.calllogs.details.CallLogDetailsFragment

/**
 * Confirmed action of the blocked-contact dialog on the call log details screen: the contact
 * [jid] is unblocked, as the call log list does for a blocked contact.
 */
internal class ConfirmActionCallback(
    private val jid: Jid,
    private val fragment: CallLogDetailsFragment
) : () -> Unit {
    override fun invoke() {
        val service = XmppConnectionService.xmppConnectionServiceRef ?: return
        val conversation = service.findOrCreateConversation(AccountUtils.getAccountOrNull(), jid, false)
        service.sendUnblockRequest(conversation)
    }
}
