/*
 * Holds a member Jid and a reassignable status string, defaulting to
 * String.ignoreStringCompanion() when omitted.
 */
package com.app.velvilix.conversation.main.calling.event

import com.app.velvilix.conversation.main.xmpp.Jid
import app.util4.ignoreStringCompanion

class MemberStatusUpdateEvent(val jid: Jid, var status: String = String.ignoreStringCompanion())
