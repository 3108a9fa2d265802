package com.app.velvilix.conversation.main.entities

/**
 * A file transfer running for a message (upload or download) that can be stopped.
 */
interface Transferable {
    fun cancel(notify: Boolean)
}
