/*
 * Companion Comparator that orders messages newest first by timeSent; a null message counts as
 * time 0, so it sorts after any message with positive time.
 */
package com.app.velvilix.conversation.main.ui.starredmessage

import com.app.velvilix.conversation.main.entities.Message

class SortMessageComparator {
    companion object : Comparator<Message> {
        override fun compare(a: Message?, b: Message?): Int {
            return (b?.timeSent ?: 0).compareTo(a?.timeSent ?: 0)
        }
    }
}
