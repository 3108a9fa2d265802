package com.app.velvilix.conversation.main.calling.event

import jid.Jid
import app.util4.ignoreStringCompanion

/**
 * dpUrl is mutable and defaults to the ignoreStringCompanion value when omitted.
 */
class MemberDpUpdateEvent(val jid: Jid, var dpUrl: String = String.ignoreStringCompanion())
