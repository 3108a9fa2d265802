/*
 * Predicate that is true only when the contact's conversation exists, has mode 2, and the user's
 * affiliation in it matches the localized owner string. Each result is cached per JID in the
 * fragment's ioScope map and copied into the item's isCreatorOnly flag, so the service is queried
 * once per JID.
 */
package app.forward

import app.call.bridge.ConversationHelper
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.ui.chat.fragments.forwardmessage.NewForwardListFragment
import app.contactsync.ContactItem
import com.app.velvilix.R

class ConversationModeFilter(
    private val fragment: NewForwardListFragment
) : Function1<ContactItem, Boolean> {

    override fun invoke(contactItem: ContactItem): Boolean {
        val jid = contactItem.jIdObject ?: return false

        val cache = fragment.ioScope as MutableMap<Any?, Any?>
        var result = cache[jid]

        if (result == null) {
            var conversation: Conversation? = null

            val service = XmppConnectionService.xmppConnectionServiceRef
            // With no running connection service, the contact counts as false, and that false is
            // cached too.
            if (service != null) {
                val c = service.getConversation(jid)
                if (c != null && c.getMode() == 2) {
                    conversation = c
                }
            }

            if (conversation != null) {
                val affiliation =
                    with(ConversationHelper) { conversation.getUserAffiliationPair() }.second

                val resources = VelvilixApp.getAppContext().getResources()

                // The comparison ignores case, so "Owner" and "owner" both match.
                result = affiliation.equals(
                    resources.getString(R.string.owner),
                    ignoreCase = true
                )
            } else {
                result = false
            }

            cache[jid] = result
            contactItem.isCreatorOnly = result
        }

        return result as Boolean
    }
}
