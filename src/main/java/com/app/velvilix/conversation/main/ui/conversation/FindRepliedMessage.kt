/*
 * Opens the conversation holding a replied-to message by finding the message by remote id and then
 * its conversation by uuid. It then starts ChatActivity for that conversation with CLEAR_TOP, so
 * activities above an existing one in the task are cleared.
 */
package com.app.velvilix.conversation.main.ui.conversation

import android.content.Intent

import com.app.velvilix.conversation.main.persistance.ConversationDataBaseManager
import com.app.velvilix.conversation.main.persistance.MessageDataBaseManager
import com.app.velvilix.ui.chat.activity.ChatActivity

import kotlinx.coroutines.withContext

/**
 * @param repliedId remoteId of replied message
 */
suspend fun ChannelFragment.findRepliedMessage(repliedId: String) {
    // An unknown remote id does nothing; both lookups stay on the caller's context, and only the
    // launch moves to mainDispatcher.
    val message = MessageDataBaseManager.getMessageFromRemoteId(repliedId)
    if (message != null) {
        val conversationId = message.conversationUuid
        val conversation =
            ConversationDataBaseManager.getConversationByUUID(conversationId)
         withContext(mainDispatcher){
            conversation?.run {
                val chatActivity = chatActivity
                val timeSent = message.timeSent
                val intent =
                    ChatActivity.ChatIntentFactory.createIntent(
                        context = chatActivity ?: return@run,
                        conversation = conversation
                    )
                if (timeSent != 0L) {
                    intent.putExtra("auto_move_time", timeSent)
                }
                intent.flags = intent.flags or Intent.FLAG_ACTIVITY_CLEAR_TOP
                chatActivity?.startActivity(intent)
            }
         }

    }
}
