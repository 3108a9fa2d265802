package com.app.velvilix.conversation.schedulemessage.utils

import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.conversation.schedulemessage.model.ScheduleMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Scheduled messages are sent to the server in order, each keyed by its uuid and chat, at its send time. */
@RunWith(RobolectricTestRunner::class)
class ScheduleMessageUtilsTest {
    private val chat = Conversation("Alice", null, Jid.of("alice@chat.example"), 0)
    private fun message(body: String, time: Long, status: Int = 5, type: Int = 0) =
        Message.getNewInstanceForOutgoingMessage(chat, body, 0, status).apply { setTime(time); setType(type) }

    @Test
    fun requestListKeepsOrderIdsAndTimes() {
        val later = message("later", 2_000L)
        val sooner = message("sooner", 1_000L)
        val packets = linkedMapOf(later to "<later/>", sooner to "<sooner/>")
        assertEquals(
            listOf(
                ScheduleMessage("${later.uuid}_alice", "<later/>", 2_000L),
                ScheduleMessage("${sooner.uuid}_alice", "<sooner/>", 1_000L),
            ),
            getScheduledMessages(packets)
        )
    }

    @Test
    fun onlyWaitingTextMessagesCountAsUnsent() {
        val waiting = message("a", 1L, status = 5)
        val unsent = message("b", 2L, status = 1)
        val sent = message("c", 3L, status = 2)
        val image = message("d", 4L, status = 5, type = 1)
        assertEquals(listOf(waiting, unsent), getUnsentScheduledMessages(listOf(waiting, unsent, sent, image)))
    }
}
