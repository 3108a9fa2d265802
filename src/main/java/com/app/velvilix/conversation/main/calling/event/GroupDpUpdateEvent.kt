/*
 * Data class holding a nullable Jid and a nullable image URL, both passed explicitly.
 */
package com.app.velvilix.conversation.main.calling.event

import com.app.velvilix.conversation.main.xmpp.Jid

data class GroupDpUpdateEvent(val jid: Jid?, val imageUrl: String?)
