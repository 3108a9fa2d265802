/*
 * Saves a contact's status text under the contact's JID and posts an update event for the given
 * user JID.
 */
package com.app.velvilix.conversation.main.parser

import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.conversation.main.calling.event.MemberStatusUpdateEvent
import com.app.velvilix.conversation.main.entities.Contact
import com.app.velvilix.conversation.main.persistance.ContactsDataBaseManager
import org.greenrobot.eventbus.EventBus

internal fun updateMemberStatus(contact: Contact, status: String?, user: Jid) {
    ContactsDataBaseManager.updateContactStatus(
        contact.jid.toString(),
        status
    )
    // The stored status may be null, but subscribers always receive a string, with null turned
    // into an empty one.
    EventBus.getDefault().post(
        MemberStatusUpdateEvent(user, status ?: "")
    )
}
