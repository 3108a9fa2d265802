/*
 * Finds or creates the conversation for the JID in the fragment's ITEM_JID argument. It then
 * passes that conversation's contact, with the given position, to updateContactInfo. Nothing
 * happens when the XMPP service is not available or the conversation has no contact.
 */
package app.calllog.details

import com.app.velvilix.conversation.main.ui.XmppActivity
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.ui.main.fragment.calllogs.details.CallLogDetailsFragment
import app.config3.CommunicationUrlHolder
import com.app.velvilix.conversation.main.xmpp.Jid

/**
 * Runnable that finds or creates the conversation for the call-log entry
 * and hands its Contact to the fragment.
 */
internal class SetContactRunnable(
    private val fragment: CallLogDetailsFragment,
    private val position: Int
) : Runnable {

    override fun run() {
        val xmppConnectionService = XmppActivity.xmppConnectionService
        if (xmppConnectionService != null) {
            // The domain test reads fragment.jidString, while the lookup below uses the ITEM_JID
            // argument, so both must name the same entry for the flag to fit.
            val isCommunicationDomain =
                Jid.of(fragment.jidString).domain.contains(CommunicationUrlHolder.ConversationInfo.domain, false)
            val conversation = xmppConnectionService.findOrCreateConversation(
                AccountUtils.getAccountOrNull(),
                Jid.of(fragment.arguments?.getString("ITEM_JID")),
                true, 0, true,
                isCommunicationDomain
            )
            conversation.contact?.let { contact ->
                fragment.updateContactInfo(position, contact)
            }
        }
    }
}
