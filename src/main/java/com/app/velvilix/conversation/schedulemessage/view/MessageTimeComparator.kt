/*
 * Orders messages by ascending timeSent, and a null message throws NullPointerException.
 */
package com.app.velvilix.conversation.schedulemessage.view

import com.app.velvilix.conversation.main.entities.Message

class MessageTimeComparator<T : Message?> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues(o1!!.timeSent, o2!!.timeSent)
    }
}
