package com.app.velvilix.conversation.main.ui.conversation

import com.app.velvilix.conversation.main.entities.Message

// The steps MessageIdCollector takes for a message deleted on the server, as the conversation
// screen's delete lambdas take them (ServerDeleteMark*, ServerDeleteClosePip*, ServerDeleteBufferDone*).

/** Marks the message deleted and unstarred, and cancels its transfer, if any. */
internal fun Message.applyMessageUpdate() {
    setDeleted(true)
    setIsStarred(false)
    transferable?.cancel(true)
}

/** The same for one message of a collage. */
internal fun Message.applyCollegeMessageUpdate() = applyMessageUpdate()

/** Closes a picture-in-picture window that shows this message. */
internal fun Message.publishMessageUpdate(fragment: ChannelFragment) {
    fragment.closePIPWindow(this)
}

/** Only the call that brings the shared counter to zero publishes a copy of the list. */
internal fun List<Message>.refreshMessages(fragment: ChannelFragment) {
    if (fragment.bufferItemsRemaining.decrementAndGet() == 0) {
        fragment.publishMessageToAdapter(toMutableList(), true)
    }
}
