/*
 * Resolves a name for the old number, then hands it with the sender's bare JID, both numbers and
 * the group-chat flag to the received-message manager's change-number database operation.
 */
package com.app.velvilix.conversation.main.parser

import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.conversation.main.persistance.PhoneContactsDataBaseManager

suspend fun MessageParser.handleChangeNumberPacketElement(
    oldNumber: String,
    from: Jid,
    newNumber: String,
    isTypeGroupChat: Boolean
) {
    var userName = PhoneContactsDataBaseManager.getPhoneNameThroughNumber(oldNumber)
    receivedMessageManager.doChangeNumberDatabaseOperation(
        userName,
        from.asBareJid().toString(),
        newNumber, oldNumber, isTypeGroupChat
    )
}
