package app.forward

import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.xmpp.Jid
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Forwarding drops pending messages whose disappearing time has passed and keeps the rest. */
@RunWith(RobolectricTestRunner::class)
class ExpiredMessageFilterTest {
    private val conversation = Conversation("Alice", null, Jid.of("alice@example.com").asBareJid(), 0)

    private fun message(body: String, expiresIn: Long, expiresDate: Long) =
        Message.getNewInstanceForOutgoingMessage(conversation, body, 0).apply {
            setExpiresIn(expiresIn)
            setExpiresDate(expiresDate)
        }

    @Test
    fun onlyMessagesExpiredBeforeTheCutoffAreDropped() {
        val messages = arrayListOf(
            message("expired", 60, 900), message("at cutoff", 60, 1000),
            message("later", 60, 2000), message("no timer", 0, 500), message("no date", 60, 0)
        )
        assertTrue(messages.removeAll(ExpiredMessageFilter(1000)))
        assertEquals(listOf("at cutoff", "later", "no timer", "no date"), messages.map { it.body })
    }
}
