/*
 * Stores a member's new image link under the bare JID, then posts an event on the default EventBus
 * carrying the original JID and the link.
 */
package com.app.velvilix.conversation.main.parser

import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.conversation.main.calling.event.MemberDpUpdateEvent
import com.app.velvilix.conversation.main.persistance.ContactsDataBaseManager
import org.greenrobot.eventbus.EventBus

internal fun updateMemberImage(user: Jid, link: String) {
    ContactsDataBaseManager.updateContactImage(
        user.asBareJid().toString(),
        link
    )
    EventBus.getDefault().post(MemberDpUpdateEvent(user, link))
}
