/*
 * Kind 0 sends an unblock request for the fragment's contact after finding or creating its
 * conversation. Any other kind returns the name text view of a call log holder. Kind 0 returns
 * Unit.
 */
package calllogs.logs.callbacks

import android.widget.TextView
import app.calllog.item.CallLogHolder
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.ui.main.fragment.calllogs.logs.BaseLogFragment
import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.R

class ConversationUnblockAction(
    private val target: Any,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                (target as BaseLogFragment<*>).contactJid?.let { jid ->
                    val contact = Jid.of(jid)
                    val service = XmppConnectionService.xmppConnectionServiceRef
                    // A conversation is looked up only when the service exists and has accounts.
                    // Otherwise no request is sent, and a null contact Jid also skips it.
                    val conversation = if (service != null && service.accounts != null) {
                        service.findOrCreateConversation(
                            AccountUtils.getAccountOrNull(),
                            contact,
                            false
                        )
                    } else {
                        null
                    }
                    if (conversation != null) {
                        XmppConnectionService.xmppConnectionServiceRef?.sendUnblockRequest(conversation)
                    }
                }
            }

            else -> return (target as CallLogHolder).itemView.findViewById<TextView>(com.app.velvilix.R.id.nameText)
        }
        return Unit
    }
}
