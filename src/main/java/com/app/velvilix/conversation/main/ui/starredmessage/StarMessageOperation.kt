/*
 * Immutable value pairing a star or unstar flag with the messages it applies to.
 */
package com.app.velvilix.conversation.main.ui.starredmessage

import com.app.velvilix.conversation.main.entities.Message

data class StarMessageOperation(val starred: Boolean, val messages: List<Message>)
