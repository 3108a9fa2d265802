/*
 * Bundles an edited Message, a peer flag, old and new remote ids, and a conversation UUID, none of
 * them optional.
 */
package com.app.velvilix.conversation.main.calling.event

import com.app.velvilix.conversation.main.entities.Message

class MessageEditedEvent(val message: Message, val isPeer: Boolean, val oldRemoteId : String, val newRemoteId : String,val conversationUUID: String)
