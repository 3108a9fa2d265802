/*
 * Body of the DELETE request: the scheduled messages to remove, by id.
 */
package com.app.velvilix.conversation.schedulemessage.model

data class DeleteMessageRequest(
    val messages: List<MessageId>
)
