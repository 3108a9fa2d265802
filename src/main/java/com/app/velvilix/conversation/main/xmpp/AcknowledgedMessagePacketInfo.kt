/*
 * Carries one packet from the acknowledgment request, its account and the paging flags that
 * PushMessageAckWorker uses for notifications and delivery handling; a null messagePacket means
 * there is nothing to parse.
 */
package com.app.velvilix.conversation.main.xmpp

import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.xmpp.stanzas.MessagePacket

data class AcknowledgedMessagePacketInfo(
    val messagePacket: MessagePacket? = null,
    val account: Account,
    val isDeliverySent: Boolean = true,
    val hasMorePages: Boolean = false,
    val isFirstPage: Boolean = true,
)
