package com.app.velvilix.conversation.main.entities

import com.app.velvilix.conversation.main.xmpp.Jid
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConversationTest {
    @Test
    fun countsReceivedUnreadMessagesAndMarksThemReadUpToOne() {
        val conversation = Conversation("Alice", null, Jid.of("alice@example.com/phone").asBareJid(), 0)
        val first = Message.getNewInstanceForIncomingMessage(conversation, "hi", 0, 0)
        val reply = Message.getNewInstanceForOutgoingMessage(conversation, "hello", 0)
        val second = Message.getNewInstanceForIncomingMessage(conversation, "are you there?", 0, 0)
        // The parser marks what it receives unread; the reply stays read.
        first.markUnread()
        second.markUnread()
        listOf(first, reply, second).forEach(conversation::add)

        assertEquals("alice", conversation.jid.local)
        assertEquals(2, conversation.unReadMessagesCount)
        assertEquals(listOf(first), conversation.markRead(first.uuid))
        assertEquals(1, conversation.unReadMessagesCount)
        assertEquals(1, conversation.unreadCount)
    }
}
