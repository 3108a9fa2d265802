/*
 * Declares no fields or members, so instances differ only by their type.
 */
package com.app.velvilix.conversation.main.calling.event

class CallIncomingEvent
