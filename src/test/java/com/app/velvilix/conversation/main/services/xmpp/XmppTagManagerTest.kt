package com.app.velvilix.conversation.main.services.xmpp

import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.conversation.main.xmpp.stanzas.MessagePacket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A message stanza given as text is parsed into a packet with its addresses and children; one with an unreadable address gives null. */
@RunWith(RobolectricTestRunner::class)
class XmppTagManagerTest {
    private fun parse(xml: String): MessagePacket? {
        var result: MessagePacket? = MessagePacket()
        XmppTagManager().processPacketToTagReader(xml) { result = it }
        return result
    }

    @Test
    fun stanzaTextBecomesAMessagePacket() {
        val packet = parse(
            "<message from='bob@chat.example/phone' to='me@chat.example' id='m1' type='chat'>" +
                "<body>hi there</body><message_type>0</message_type></message>"
        )!!
        assertEquals(Jid.of("bob@chat.example/phone"), packet.from)
        assertEquals(Jid.of("me@chat.example"), packet.to)
        assertEquals("m1", packet.id)
        assertEquals("hi there", packet.findChildContent("body"))
        assertEquals("0", packet.findChildContent("message_type"))
    }

    @Test
    fun unreadableSenderGivesNull() {
        assertNull(parse("<message from='@chat.example' to='me@chat.example' id='m2'><body>x</body></message>"))
    }
}
