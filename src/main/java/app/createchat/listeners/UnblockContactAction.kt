/*
 * Looks up or creates the conversation for a contact's jid and asks the XMPP connection service to
 * send an unblock request for it. Nothing is sent when the contact has no jIdObject, the service
 * reference is null, its accounts are null, or no conversation comes back.
 */
package app.createchat.listeners

import app.contactsync.ContactItem
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.ui.main.fragment.newitem.CreateChatItemFragment
import com.app.velvilix.conversation.main.xmpp.Jid

/**
 * Sends an unblock request for the contact's conversation
 */
class UnblockContactAction(
    private val item: ContactItem,
    private val fragment: CreateChatItemFragment
) : () -> Unit {

    override fun invoke() {
        item.jIdObject?.let { getJid ->
            val viewModel: ChatItemLiveData = fragment.viewModel as ChatItemLiveData
            val singleConversation: Jid = Jid.of(getJid)
            val conversation: Conversation? =
                XmppConnectionService.xmppConnectionServiceRef?.let { service ->
                    if (service.accounts != null) {
                        // The account comes from AccountUtils.accountOrNull and is passed
                        // unchanged to findOrCreateConversation.
                        val account = AccountUtils.accountOrNull
                        val xmppConnectionServiceRef: XmppConnectionService? =
                            XmppConnectionService.xmppConnectionServiceRef
                        return@let xmppConnectionServiceRef?.findOrCreateConversation(
                            account,
                            singleConversation,
                            false
                        )
                    }
                    // Reached only when the service has null accounts, leaving the conversation
                    // null.
                    null
                }
            conversation?.let {
                (fragment.viewModel as ChatItemLiveData).apply {
                    XmppConnectionService.xmppConnectionServiceRef?.sendUnblockRequest(it)
                }
            };

        }

    }
}
