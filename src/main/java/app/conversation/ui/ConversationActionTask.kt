/*
 * Serves as a no-argument click callback whose receiver and argument are untyped and are only cast
 * when it is invoked, so a wrong pairing for a kind fails then with a ClassCastException. In the
 * non-zero branch nothing is sent unless the contact has a JID and a conversation is found or
 * created.
 */
package app.conversation.ui

import app.contactsync.ContactItem
import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.ui.addmember.AddMemberToGroupFragment

/**
 * Kind 0 passes the selected amount of a [DepositMainUiState] to a navigation callback;
 * any other kind sends an unblock request for the contact's conversation.
 */
class ConversationActionTask(
    val kind: Int,
    val receiver: Any?,
    val argument: Any?
) : () -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                // The amount is read at invoke time from the state object captured at
                // construction, so a task built from an older state sends that state's amount.
                val selectedAmount = (argument as DepositMainUiState).enteredAmount
                (receiver as (String) -> Unit).invoke(selectedAmount)
            }
            else -> {
                val jid = (receiver as ContactItem).jIdObject
                if (jid != null) {
                    val fragment = argument as AddMemberToGroupFragment
                    fragment.requireContext()
                    val contactJid = Jid.of(jid)
                    val service = XmppConnectionService.xmppConnectionServiceRef
                    var conversation: Conversation? = null
                    // The lookup only runs when the service exists and has an accounts list; the
                    // account may still be null and is passed to findOrCreateConversation as is.
                    if (service != null && service.accounts != null) {
                        val account: Account? = AccountUtils.getAccountOrNull()
                        val service2 = XmppConnectionService.xmppConnectionServiceRef
                        if (service2 != null) {
                            conversation = service2.findOrCreateConversation(account, contactJid, false)
                        }
                    }
                    if (conversation != null) {
                        fragment.requireContext()
                        // The static service reference is read again here instead of reusing the
                        // earlier one, and the unblock request is silently skipped if it has
                        // become null.
                        val service3 = XmppConnectionService.xmppConnectionServiceRef
                        service3?.sendUnblockRequest(conversation)
                    }
                }
            }
        }
    }
}
