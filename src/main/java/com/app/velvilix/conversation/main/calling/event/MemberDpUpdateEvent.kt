/*
 * Holds a member Jid and a reassignable dpUrl string whose default comes from
 * String.ignoreStringCompanion().
 */
package com.app.velvilix.conversation.main.calling.event

import com.app.velvilix.conversation.main.xmpp.Jid
import app.util4.ignoreStringCompanion

class MemberDpUpdateEvent(val jid: Jid, var dpUrl: String = String.ignoreStringCompanion())
