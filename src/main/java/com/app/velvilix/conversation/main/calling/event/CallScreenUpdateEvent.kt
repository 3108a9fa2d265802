package com.app.velvilix.conversation.main.calling.event

/*
* This will update screen with new state if callID found
* */
class CallScreenUpdateEvent(val newState: Int, val jid: String, val sessionId: String?)
