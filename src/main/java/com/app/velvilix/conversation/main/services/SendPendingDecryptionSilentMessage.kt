/*
 * For each stored pair for a conversation, sends a silent decryption-failed message carrying the
 * pair's first value, with the target conversation chosen by the conversation's mode.
 */
package com.app.velvilix.conversation.main.services

import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.persistance.MessageDataBaseManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import com.app.velvilix.conversation.main.xmpp.Jid

internal suspend fun CoroutineScope.sendPendingDecryptionSilentMessage(
    conversation: Conversation,
    service: BaseXmppConnectionService,
) {
    // The query runs in a child coroutine of this scope and is awaited right away, so nothing else
    // in this function runs until the pairs are loaded.
    val await = async {
        MessageDataBaseManager.getPendingDecryptionSilentMessageSent(
            conversation
        )
    }.await()
    for (messageInfoPair in await) {
        val targetConversation: Conversation?
        if (conversation.mode == Conversation.MODE_SINGLE) {
            // A single-mode conversation is always its own target, whatever the pair's second
            // value holds.
            targetConversation = conversation
        } else if (messageInfoPair.second.isNullOrEmpty()) {
            // Outside single mode, a null or empty second value gives no target, so that pair
            // sends nothing.
            targetConversation = null
        } else {
            // other modes: the target conversation is looked up by the jid in the pair's second value
            targetConversation = service.receivedMessageManager.findOrCreateConversation(
                jid = Jid.of(messageInfoPair.second)
            )
        }
        if (targetConversation != null) {
            // A null or empty first value also sends nothing even when a target exists; for
            // example, the pair ("", jid) is skipped.
            messageInfoPair.first?.takeIf { it.isNotEmpty() }?.let {
                service.receivedMessageManager.sendDecryptionFailedSilentMessage(
                    conversation,
                    targetConversation,
                    it,
                    true
                )
            }
        }
    }
}
