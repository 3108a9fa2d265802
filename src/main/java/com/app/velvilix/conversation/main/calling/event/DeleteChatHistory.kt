/*
 * Requires a conversation Jid; isNeedToFinish starts false, can change later, and is part of
 * equality.
 */
package com.app.velvilix.conversation.main.calling.event

import com.app.velvilix.conversation.main.xmpp.Jid

data class DeleteChatHistory(var isNeedToFinish: Boolean = false, val conversationJid: Jid)
