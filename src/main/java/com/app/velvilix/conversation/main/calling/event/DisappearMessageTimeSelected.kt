package com.app.velvilix.conversation.main.calling.event

/**
 * Posted by the disappearing-messages popup with the time option chosen in it.
 */
class DisappearMessageTimeSelected(val time: Long)
