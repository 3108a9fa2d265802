package com.app.velvilix.conversation.main.ui.conversation.reaction.utils

import com.app.velvilix.conversation.main.entities.MessageReaction
import org.junit.Assert.assertEquals
import org.junit.Test

/** The reaction badge under a message shows one or two emojis and the count of non-empty reactions. */
class ReactionUtilsTest {
    private fun reactions(vararg emojis: String) = ReactionUniqueList<MessageReaction>().apply {
        emojis.forEachIndexed { i, e ->
            add(MessageReaction("r$i", "user$i@chat.example", e, 1000L + i, msgUuid = "m1", conversationUid = "c1"))
        }
    }

    @Test
    fun badgeShowsFirstAndFirstDifferentEmojiWithTheCount() {
        assertEquals("👍", ReactionUtils.getReactionForUI(reactions("👍")))
        assertEquals("👍❤️", ReactionUtils.getReactionForUI(reactions("👍", "❤️")))
        assertEquals("👍 2 ", ReactionUtils.getReactionForUI(reactions("👍", "👍")))
        assertEquals("👍❤️ 4 ", ReactionUtils.getReactionForUI(reactions("👍", "👍", "❤️", "👍")))
        assertEquals("😂3", ReactionUtils.getReactionForUI(reactions("😂", "😂", "😂")))
        // Empty reactions (retracted) are not counted.
        assertEquals("👍 2 ", ReactionUtils.getReactionForUI(reactions("", "👍", "", "👍")))
    }

    @Test
    fun aUsersNewReactionReplacesTheOldOne() {
        val list = reactions("👍", "❤️")
        list.add(MessageReaction("r9", "user0@chat.example", "😂", 2000L, msgUuid = "m1", conversationUid = "c1"))
        assertEquals("❤️😂", ReactionUtils.getReactionForUI(list))
    }
}
