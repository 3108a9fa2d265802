package com.app.velvilix.conversation.main.ui.conversation.message

import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.entities.MessageReaction
import com.app.velvilix.conversation.main.ui.conversation.MessageDataChanges
import com.app.velvilix.conversation.main.ui.conversation.reaction.utils.ReactionUniqueList
import com.app.velvilix.conversation.main.xmpp.Jid
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The chat list's diff sees a message row unchanged, or reports the one kind of change it shows. */
@RunWith(RobolectricTestRunner::class)
class MessageItemCallbackTest {
    private val diff = MessageItemCallback()
    private val old = Message.getNewInstanceForOutgoingMessage(
        Conversation("Alice", null, Jid.of("alice@chat.example"), 0), "hello", 0, 1
    )

    private fun changed(change: Message.() -> Unit) = old.copy().apply(change)

    @Test
    fun unchangedCopyIsTheSameRowWithNoPayload() {
        val same = old.copy()
        assertTrue(diff.areItemsTheSame(old, same))
        assertTrue(diff.areContentsTheSame(old, same))
        assertNull(diff.getChangePayload(old, same))
        assertFalse(diff.areItemsTheSame(old, changed { uuid = "other" }))
    }

    @Test
    fun eachChangeIsReportedByItsKindInOrder() {
        val starred = changed { setIsStarred(true) }
        assertFalse(diff.areContentsTheSame(old, starred))
        assertEquals(MessageDataChanges.STAR_MESSAGE_STATUS_CHANGE, diff.getChangePayload(old, starred))
        assertEquals(
            MessageDataChanges.MESSAGE_DELETE_STATUS_CHANGED,
            diff.getChangePayload(old, changed { setIsStarred(true); setDeleted(true) })
        )
        assertEquals(MessageDataChanges.SENDING_STATUS_CHANGED, diff.getChangePayload(old, changed { status = 2 }))
        val reacted = changed {
            messageReactions = ReactionUniqueList<MessageReaction>().apply {
                add(MessageReaction("r1", "bob@chat.example", "👍", 1L, msgUuid = old.uuid, conversationUid = "c1"))
            }
        }
        assertFalse(diff.areContentsTheSame(old, reacted))
        assertEquals(MessageDataChanges.MESSAGE_REACTION_CHANGE, diff.getChangePayload(old, reacted))
    }
}
