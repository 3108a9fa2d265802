/*
 * Saves a member's new nickname under the bare form of their JID, so any resource part is dropped.
 */
package com.app.velvilix.conversation.main.parser

import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.conversation.main.persistance.ContactsDataBaseManager

internal fun updateMemberNick(user: Jid, nick: String) {

    ContactsDataBaseManager.updateContactNickName(
        user.asBareJid().toString(),
        nick
    )
}
