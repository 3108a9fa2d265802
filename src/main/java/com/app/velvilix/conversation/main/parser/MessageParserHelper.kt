package com.app.velvilix.conversation.main.parser

import com.app.velvilix.conversation.main.services.xmpp.ReceivedMessageManager
import com.app.velvilix.conversation.main.services.xmpp.WebObraTroMessageManager
import com.app.velvilix.conversation.main.utils.AccountUtils

/**
 * Base of the message parser. It holds the managers that the parser and its split-out handlers
 * (handleUserRemovedPacketElement, deleteGroupMembersOf, handleLocalMessageAcknowledgementForGroup)
 * work through.
 */
open class MessageParserHelper(
    val receivedMessageManager: ReceivedMessageManager,
    val webObraTroMessageManager: WebObraTroMessageManager
) {
    /**
     * The bare jid of the user's own account as text, compared with the jids packets name; empty
     * while there is no account.
     */
    val currentUserJid: String
        get() = AccountUtils.getAccountOrNull()?.jid?.asBareJid()?.toString() ?: ""
}
