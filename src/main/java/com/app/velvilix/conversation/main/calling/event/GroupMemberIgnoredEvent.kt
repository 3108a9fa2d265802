/*
 * Holds an optional ArrayList of member jid strings and an optional room jid.
 */
package com.app.velvilix.conversation.main.calling.event

import java.util.ArrayList

class GroupMemberIgnoredEvent(val ignoreMembersJidList: ArrayList<String>? = null, val roomJid: String? = null)
