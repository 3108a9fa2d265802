/*
 * Deletes the selection only on this side: per-message offline actions are gathered into one map,
 * then sent together as a single DELETE_FOR_ME batch.
 */
package com.app.velvilix.conversation.main.ui.starredmessage

import com.app.velvilix.base.ChatBaseFragment
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.generator.MessageGenerator
import com.app.velvilix.conversation.main.services.XmppConnectionService
import kotlinx.coroutines.withContext

internal suspend fun StarredMessagesFragment.deleteMessagesForMe(messages: MutableList<Message>) {
    // Insertion-ordered, filled by updateDeleteForMe and sent once after the loop, even when every
    // message was skipped.
    val offlineMessagesList = LinkedHashMap<String, List<ArrayList<MessageInfo>>>()
    for (message in ChatBaseFragment.selectedMessageList.map { it.clone() as Message }) {
        message.conversation?.account ?: continue
        // The bare JID drops any resource part, so all devices of one contact share one address.
        val jid = message.conversation.jid.asBareJid().toString()
        // Each withContext call suspends until it finishes, so the map is updated one message at a
        // time.
        withContext(defaultDispatcher) {
            updateDeleteForMe(
                message =message,  messages = messages,
                offlineMessagesList = offlineMessagesList,
                jid
            )
        }
    }
    // With no service reference the collected actions are not sent.
    XmppConnectionService.xmppConnectionServiceRef?.sendOfflineActionForMessage(
        offlineMessagesList, MessageGenerator.OFFLINE_ACTION_TYPE.DELETE_FOR_ME
    )
}
