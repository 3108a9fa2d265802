/*
 * Wraps one id so it is sent as an object with an id field.
 */
package com.app.velvilix.conversation.schedulemessage.model

data class MessageId(
    val id: String
)
