/*
 * Holds a single Conversation that can be null, with no default value supplied.
 */
package com.app.velvilix.conversation.main.calling.event

import com.app.velvilix.conversation.main.entities.Conversation

class MoveToConversationEventFromVelvilixSearchActivity( val conversation: Conversation?)
