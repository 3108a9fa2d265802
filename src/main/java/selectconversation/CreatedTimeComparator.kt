/*
 * Orders conversations with pinned ones first, then, within equal pinned values, by created in
 * descending order.
 */
package selectconversation

import com.app.velvilix.conversation.main.entities.Conversation

class CreatedTimeComparator(private val pinnedComparator: PinnedComparator) :
    Comparator<Conversation> {
    override fun compare(o1: Conversation, o2: Conversation): Int {
        val pinnedCompare = pinnedComparator.compare(o1, o2)
        if (pinnedCompare == 0) {
            val ts1 = o1.created
            val ts2 = o2.created
            return ts2.compareTo(ts1) // Newer first
        }
        return pinnedCompare
    }
}
