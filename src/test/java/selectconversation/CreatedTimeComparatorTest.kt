package selectconversation

import com.app.velvilix.conversation.main.entities.Conversation
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Conversations offered for selection list pinned ones first, then newest created first. */
@RunWith(RobolectricTestRunner::class)
class CreatedTimeComparatorTest {
    private fun conversation(name: String, created: Long, pinned: Long = 0) =
        Conversation(name, name, null, null, null, created, 0, 1, null).apply { setPinned(pinned) }

    @Test
    fun pinnedFirstThenNewestCreated() {
        val list = listOf(
            conversation("old", 100), conversation("pinnedOld", 50, 1),
            conversation("new", 300), conversation("pinnedNew", 200, 1)
        )
        val sorted = list.sortedWith(CreatedTimeComparator(PinnedComparator()))
        assertEquals(listOf("pinnedNew", "pinnedOld", "new", "old"), sorted.map { it.name })
    }
}
