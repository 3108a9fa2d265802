package com.app.velvilix.conversation.main.ui.conversation.tagparticipant

import com.app.velvilix.conversation.main.entities.Message
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Mentions: a tagged message is sent with each tagged jid turned into "@mobile" and its span moved there; shown with names. */
@RunWith(RobolectricTestRunner::class)
class TagParticipantsUtilsTest {
    private val ann = TagParticipantsUtils.createTagParticipantToken("ann@chat.example.com", "Ann", "5551", 3, 7, 4)

    @Test
    fun tokensCarryTheIndicatorsOnce() {
        assertEquals("@\$ann@chat.example.com", ann.participantsJid)
        assertEquals("@Ann", ann.participantsName)
        val again = TagParticipantsUtils.createTagParticipantToken(ann.participantsJid, "Ann", "5551", 0, 0, 1)
        assertEquals(ann.participantsJid, again.participantsJid)
        assertEquals("ann@chat.example.com", TagParticipantsUtils.removeTaggedIndicatorWithJid(ann.participantsJid))
        assertTrue(TagParticipantsUtils.isTagParticipantToken(ann))
        assertFalse(TagParticipantsUtils.isTagParticipantToken(ann.copy(spanLength = 0)))
    }

    @Test
    fun aTaggedMessageIsSentWithMobilesAndShownWithNames() {
        val message = Message()
        message.body = "hi ${ann.participantsJid} and ${ann.participantsJid}!"
        message.tagParticipants = listOf(ann, ann.copy())
        val sent = TagParticipantsUtils.modifyMessageBodyWithParticipantMobileByTagParticipantsList(message)
        assertEquals("hi @5551 and @5551!", sent)
        val spans = TagParticipantsUtils.getModifiedRangeForMessageWithPhoneNumberForSendingTaggedMessage(message, sent)
        assertEquals(listOf(3 to 8, 13 to 18), spans.map { it.startSpan to it.endSpan })
        assertEquals(6, spans[0].spanLength)
        assertEquals("hi @Ann and @Ann!", TagParticipantsUtils.modifyMessageBodyWithParticipantNameByTagParticipantsList(message))
    }
}
