/*
 * Companion Comparator that orders messages oldest first by timeSent, treating a null message as
 * time 0.
 */
package com.app.velvilix.conversation.main.ui.starredmessage

import com.app.velvilix.conversation.main.entities.Message

class CompareMessage {

    companion object : Comparator<Message> {
        override fun compare(a: Message?, b: Message?): Int =
            (a?.timeSent ?: 0L).compareTo(b?.timeSent ?: 0L)

    }

}
