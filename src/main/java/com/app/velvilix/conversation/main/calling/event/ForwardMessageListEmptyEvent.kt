package com.app.velvilix.conversation.main.calling.event

/**
 * This event will notify to finish the Conversation Screen, when To Be Forward Message List Empty
 *
 */
class ForwardMessageListEmptyEvent
