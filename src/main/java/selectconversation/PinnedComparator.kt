/*
 * Puts pinned conversations first by swapping the operands of compareTo, so the greater isPinned
 * value sorts earlier.
 */
package selectconversation

import com.app.velvilix.conversation.main.entities.Conversation

class PinnedComparator : Comparator<Conversation> {
    override fun compare(o1: Conversation, o2: Conversation): Int {
        val value1 = o1.isPinned
        val value2 = o2.isPinned
        return value2.compareTo(value1) // Pinned first
    }
}
