/*
 * Lists message UUID strings with a delete-for-everyone flag; conversationID defaults to
 * String.ignoreStringCompanion().
 */
package com.app.velvilix.conversation.main.calling.event

import app.util4.ignoreStringCompanion

class MessageDeletedEvent(val messageUUIds: List<String>, val deleteForEveryone: Boolean, val conversationID: String = String.ignoreStringCompanion())
