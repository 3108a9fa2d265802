/*
 * Sends an XMPP unblock request for a contact when invoked. It takes the contact's Jid and finds
 * or creates the matching Conversation through the static XmppConnectionService reference and the
 * current account. It then asks the service to send the unblock. Every lookup is null-checked, and
 * if any step yields null the action stops without notice. It always returns Unit, so the caller
 * cannot tell whether a request was sent.
 */
package app.contacts2;

import app.contactsync.ContactItem;
import com.app.velvilix.conversation.main.xmpp.Jid;
import com.app.velvilix.conversation.main.entities.Conversation;
import com.app.velvilix.conversation.main.services.XmppConnectionService;
import com.app.velvilix.conversation.main.utils.AccountUtils;
import com.app.velvilix.ui.chat.fragments.contacts.common.BaseContactsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnblockContactAction implements Function0 {
    public final ContactItem holder;
    public final BaseContactsFragment fragment;

    public UnblockContactAction(ContactItem contactItem, BaseContactsFragment baseContactsFragment) {
        this.holder = contactItem;
        this.fragment = baseContactsFragment;
    }

    @Override
    public final Object invoke() {
        Jid jId = this.holder.getJIdObject();
        if (jId != null) {
            // Null check on the view model
            this.fragment.getContactsViewModel().getClass();
            XmppConnectionService mConnectionService = XmppConnectionService.xmppConnectionServiceRef;
            if (mConnectionService != null) {
                // getAccountOrNull may return null, and that value is passed on as is. A null
                // conversation ends the action before anything is sent.
                Conversation unblockConversation = mConnectionService.findOrCreateConversation(AccountUtils.INSTANCE.getAccountOrNull(), jId, false);
                if (unblockConversation != null) {
                    XmppConnectionService xmppConnectionService = XmppConnectionService.xmppConnectionServiceRef;
                    if (xmppConnectionService != null) {
                        xmppConnectionService.sendUnblockRequest(unblockConversation);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
