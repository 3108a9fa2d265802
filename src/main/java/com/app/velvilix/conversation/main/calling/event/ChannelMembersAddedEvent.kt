/*
 * Carries one optional Jid, null by default, and no other state.
 */
package com.app.velvilix.conversation.main.calling.event

import com.app.velvilix.conversation.main.xmpp.Jid

class ChannelMembersAddedEvent(val jid: Jid? = null)
