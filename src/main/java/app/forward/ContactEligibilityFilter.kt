/*
 * Predicate that keeps only group or pending contacts whose JID passes
 * ConversationHelper.isPostingAllowed, caching each JID's answer in the fragment's mainScope map.
 */
package app.forward

import app.call.bridge.ConversationHelper
import com.app.velvilix.ui.chat.fragments.forwardmessage.NewForwardListFragment
import app.contactsync.ContactItem

class ContactEligibilityFilter(
    private val fragment: NewForwardListFragment
) : Function1<ContactItem, Boolean> {

    override fun invoke(contactItem: ContactItem): Boolean {
        val jid = contactItem.jIdObject ?: return false
        if (!contactItem.isTypeGroup && !contactItem.isPending) {
            return false
        }

        val cache = fragment.mainScope as MutableMap<Any?, Any?>
        var allowed = cache[jid]

        // The first lookup for a JID asks ConversationHelper and records the answer on the item.
        // Later calls reuse the cached value and leave isAdminOnly alone.
        if (allowed == null) {
            allowed = ConversationHelper.isPostingAllowed(jid = jid)
            cache[jid] = allowed
            contactItem.isAdminOnly = allowed
        }

        return allowed as Boolean
    }
}
