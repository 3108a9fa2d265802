package com.app.velvilix.conversation.main.parser

import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.conversation.main.xmpp.stanzas.MessagePacket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A received message packet is read as sent by us or to us, with its chat partner and first status. */
@RunWith(RobolectricTestRunner::class)
class MessagePacketBasicsTest {
    private val me = Account(Jid.of("me@chat.example"), "pw", null)
    private fun packet(from: String, to: String?) = MessagePacket().apply {
        setFrom(Jid.of(from))
        if (to != null) setTo(Jid.of(to))
    }
    private fun basics(packet: MessagePacket, receipts: Boolean = true) = MessagePacketBasics(
        me, packet, packet, null, 0L, messageType = -1, remoteMsgId = "id1", isReadReceiptEnabled = receipts
    )

    @Test
    fun directionDecidesCounterpartAndStatus() {
        val incoming = basics(packet("bob@chat.example/phone", "me@chat.example/tab"))
        assertEquals(Jid.of("bob@chat.example/phone"), incoming.counterpart)
        assertEquals(13, incoming.status)
        assertFalse(incoming.selfAddressed)
        assertEquals(0, basics(packet("bob@chat.example/phone", "me@chat.example"), receipts = false).status)

        val sentElsewhere = basics(packet("me@chat.example/web", "bob@chat.example"))
        assertEquals(Jid.of("bob@chat.example"), sentElsewhere.counterpart)
        assertEquals(2, sentElsewhere.status)
        assertFalse(sentElsewhere.selfAddressed)
    }

    @Test
    fun ownPacketWithNoRecipientOrToOwnAddressIsSelfAddressed() {
        val noRecipient = basics(packet("me@chat.example/web", null))
        assertTrue(noRecipient.selfAddressed)
        assertEquals(Jid.of("me@chat.example/web"), noRecipient.counterpart)
        assertTrue(basics(packet("me@chat.example/web", "me@chat.example/tab")).selfAddressed)
    }
}
