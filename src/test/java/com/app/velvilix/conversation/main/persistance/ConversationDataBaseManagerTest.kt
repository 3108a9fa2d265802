package com.app.velvilix.conversation.main.persistance

import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.xmpp.Jid
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's SQLCipher database (DatabaseBackend, through the managers the app uses) stores a conversation and a
 * message in it and reads both back.
 */
@RunWith(RobolectricTestRunner::class)
class ConversationDataBaseManagerTest {
    @Test
    fun aStoredConversationAndItsMessageAreReadBack() {
        val jid = "alice-" + System.nanoTime() + "@example.com"
        val conversation = Conversation("Alice", null, Jid.of(jid), 0)
        ConversationDataBaseManager.createConversation(conversation)

        val stored = ConversationDataBaseManager.getConversationByUUID(conversation.uuid)
        assertNotNull("the conversation is in the database", stored)
        assertEquals("Alice", stored!!.name)
        assertEquals(jid, stored.jid.toString())

        val message = Message(conversation, "hello from the database", 0, 1)
        MessageDataBaseManager.createMessage(message)

        val read = MessageDataBaseManager.findMessageByUUID(message.uuid)
        assertNotNull("the message is in the database", read)
        assertEquals("hello from the database", read!!.body)
        assertEquals(conversation.uuid, read.conversationUuid)
    }
}
