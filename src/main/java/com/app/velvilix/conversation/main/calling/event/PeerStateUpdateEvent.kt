/*
 * Pairs a jid string with an integer state; as a plain class, equality is by reference.
 */
package com.app.velvilix.conversation.main.calling.event

class PeerStateUpdateEvent( val jid: String,  val state: Int) {}
