package com.app.velvilix.conversation.main.entities

/**
 * A file transfer running for a message (upload or download) that can be stopped.
 */
interface Transferable {
    /** Starts the transfer; false when it cannot run now. */
    fun start(): Boolean

    fun cancel(notify: Boolean)
}
