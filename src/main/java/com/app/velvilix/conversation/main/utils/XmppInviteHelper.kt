/*
 * Resolves an XMPP invite URI to a single known contact through the running XmppConnectionService.
 * Set account first if the search should be narrowed to one account; a non-null account also
 * reports the contact to the shortcut service.
 */
package com.app.velvilix.conversation.main.utils

import android.net.Uri
import com.app.velvilix.conversation.main.entities.Contact
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.XmppActivity

class XmppInviteHelper(xmppUri: Uri) : XmppUri(xmppUri) {

    /**
     * Passed to findContacts. When it is non-null, a found contact is also reported as a shortcut.
     */
    var account: String? = null

    /**
     * Returns null unless the service reference is set and exactly one contact matches; zero or
     * several matches give null.
     */
    private fun handleJid(): Contact? {
        val service = XmppConnectionService.xmppConnectionServiceRef
        if (service != null) {
            val contacts = service.findContacts(jid, account)
            return if (contacts.size == 1) {
                val contact = contacts[0]
                if (account != null) {
                    XmppActivity.xmppConnectionService?.shortcutService?.report(contact)
                }
                contact
            } else {
                null
            }
        }
        return null
    }

    /**
     * Returns null when the JID is invalid or absent. Otherwise it delegates to handleJid.
     */
    fun contactFromInvitedUri(): Contact? =
        if (!isValidJid) {
            null
        } else if (jid != null) {
            handleJid()
        } else {
            null
        }
}
