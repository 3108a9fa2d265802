/*
 * Orders messages by timeSent in ascending order, e.g. 100 before 200.
 */
package app.forward

import com.app.velvilix.conversation.main.entities.Message

class MessageTimeComparator : Comparator<Message> {
    override fun compare(left: Message, right: Message): Int =
        compareValues(left.timeSent, right.timeSent)
}
