/*
 * Holds per-packet state for one MessagePacket, whether sent by the account or received from
 * others. The constructor fixes the account, packet, original and query. init derives the
 * direction-dependent status, selfAddressed and counterpart values. The remaining mutable fields
 * start null or false for callers to fill in.
 */
package com.app.velvilix.conversation.main.parser

import com.app.velvilix.conversation.main.xmpp.Jid

import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.services.MessageArchiveService
import com.app.velvilix.conversation.main.xml.Element
import com.app.velvilix.conversation.main.xmpp.stanzas.MessagePacket

data class MessagePacketBasics(
    val account: Account,
    val packet: MessagePacket,
    val original: MessagePacket,
    val query: MessageArchiveService.MessageArchiveQuery?,
    var timestamp: Long,
    var isCarbon: Boolean = false,
    var serverMsgId: String? = null,
    var messageType: Int,
    val remoteMsgId: String?,
    val isReadReceiptEnabled: Boolean = true,
) {
    val selfAddressed: Boolean
    var status: Int
    val counterpart: Jid

    var senderDeviceId: Int? = null
    var conversation: Conversation? = null
    var isMyPeer: Boolean = false
    var groupMessageByJid: Jid? = null
    var decryptionReplacedMessageId: String? = null
    var isDeliverySentPreviously: Boolean = false

    init {
        if (packet.fromAccount(account)) {
            val to = packet.to
            status = 2
            // A missing to address counts as self-addressed, so the counterpart falls back to the
            // sender.
            selfAddressed = to == null || account.jid.asBareJid() == to.asBareJid()
            if (selfAddressed) {
                counterpart = packet.from
            } else {
                // Cannot be null here, because a null to would already have made selfAddressed
                // true.
                counterpart = to!!
            }
        } else {
            // Packets from others start at 13 when read receipts are enabled and at 0 otherwise,
            // while the account's own packets start at 2.
            status = if (isReadReceiptEnabled) 13 else 0
            counterpart = packet.from
            selfAddressed = false
        }
    }

    /**
     * Recomputed on every access by calling findChildEnsureSingle for an encrypted child in the
     * axolotl namespace.
     */
    val axolotlEncrypted: Element?
        get() = packet.findChildEnsureSingle("encrypted", "eu.siacs.conversations.axolotl")
}
