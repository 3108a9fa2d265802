/*
 * Orders messages by timeSent ascending, so sorting puts the earliest sent message first.
 */
package com.app.velvilix.conversation.main.ui.conversation

import com.app.velvilix.conversation.main.entities.Message

 class  MessageTimeComparator : Comparator<Message> {
    override fun compare(left: Message, right: Message): Int {
        return compareValues(left.timeSent, right.timeSent)
    }
}
