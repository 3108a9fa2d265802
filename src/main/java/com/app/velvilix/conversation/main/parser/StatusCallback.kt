package com.app.velvilix.conversation.main.parser

/**
 * Told the timestamp of a message once none of its statuses is pending any more.
 */
fun interface StatusCallback {
    fun invoke(timestamp: Long)
}
