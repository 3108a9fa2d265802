/*
 * Holds one optional Jid, which stays null when constructed without arguments.
 */
package com.app.velvilix.conversation.main.calling.event

import com.app.velvilix.conversation.main.xmpp.Jid

class OnGroupMemberDeleteEvent(val jid: Jid? = null)
