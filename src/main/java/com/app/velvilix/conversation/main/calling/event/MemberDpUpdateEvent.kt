package com.app.velvilix.conversation.main.calling.event

import app.util4.ignoreStringCompanion
import com.app.velvilix.conversation.main.xmpp.Jid

/**
 * dpUrl is mutable and defaults to the ignoreStringCompanion value when omitted.
 */
class MemberDpUpdateEvent(val jid: Jid, var dpUrl: String = String.ignoreStringCompanion())
