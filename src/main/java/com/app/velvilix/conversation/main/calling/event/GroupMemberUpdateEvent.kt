/*
 * Holds an optional member Jid, null by default, and a deletion flag defaulting to false.
 */
package com.app.velvilix.conversation.main.calling.event

import com.app.velvilix.conversation.main.xmpp.Jid

class GroupMemberUpdateEvent(val jid: Jid? = null, val isDeleteMemberOperationPerformed: Boolean = false)
