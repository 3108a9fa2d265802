package com.app.velvilix.conversation.main.utils

import com.app.velvilix.conversation.main.entities.Message

/**
 * Type 7 marks a call signal rather than a chat message.
 */
fun Message.isMessageConsiderAsCallSignal(): Boolean = type == 7
/**
 * Direction 2 is outgoing and 1 is received.
 */
fun Message.isMessageConsiderAsOutGoingMessage(): Boolean = messageDirection == 2
fun Message.isMessageConsiderAsReceivedMessage(): Boolean = messageDirection == 1
