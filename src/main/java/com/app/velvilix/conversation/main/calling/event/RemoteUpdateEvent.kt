/*
 * Pairs a jid string with a sessionId string; both are required and non-null.
 */
package com.app.velvilix.conversation.main.calling.event

class RemoteUpdateEvent(val jid: String, val sessionId: String) {
}
