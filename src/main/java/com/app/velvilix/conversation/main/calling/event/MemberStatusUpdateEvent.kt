package com.app.velvilix.conversation.main.calling.event

import app.util4.ignoreStringCompanion
import com.app.velvilix.conversation.main.xmpp.Jid

/**
 * status is mutable and defaults to the ignoreStringCompanion value when omitted.
 */
class MemberStatusUpdateEvent(val jid: Jid, var status: String = String.ignoreStringCompanion())
