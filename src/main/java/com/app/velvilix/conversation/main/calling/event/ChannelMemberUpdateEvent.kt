/*
 * Carries a jid string and an optional affiliation that defaults to null.
 */
package com.app.velvilix.conversation.main.calling.event

class ChannelMemberUpdateEvent(val jid: String, val affiliation: String? = null)
