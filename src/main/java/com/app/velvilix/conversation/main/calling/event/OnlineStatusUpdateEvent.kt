/*
 * Data class around a single required Jid; equality and copy() are based on that Jid.
 */
package com.app.velvilix.conversation.main.calling.event

import com.app.velvilix.conversation.main.xmpp.Jid

data class OnlineStatusUpdateEvent(val jid: Jid)
