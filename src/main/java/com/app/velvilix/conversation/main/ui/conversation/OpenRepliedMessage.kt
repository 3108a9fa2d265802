/*
 * Opens the chat that holds a replied-to message. The message is looked up by remote id and its
 * conversation by UUID, then ChatActivity is started on the main dispatcher. It stops without
 * action if either lookup returns null or chatActivity is null.
 */
package com.app.velvilix.conversation.main.ui.conversation

import android.content.Intent
import com.app.velvilix.conversation.main.persistance.ConversationDataBaseManager
import com.app.velvilix.conversation.main.persistance.MessageDataBaseManager
import com.app.velvilix.ui.chat.activity.ChatActivity
import kotlinx.coroutines.withContext

suspend fun NewConversationFragment.openRepliedMessage(repliedId: String) {
    val repliedMessage = MessageDataBaseManager.getMessageFromRemoteId(repliedId) ?: return
    val conversationDB =
        ConversationDataBaseManager.getConversationByUUID(repliedMessage.conversationUuid)
    withContext(mainDispatcher) {
        if(conversationDB == null) return@withContext

        chatActivity?.let { chatActivity ->
            val moveTime : Long? = if(repliedMessage.timeSent != 0L) repliedMessage.timeSent else null

            val intent = ChatActivity.createIntent(chatActivity, conversationDB, true)
            // A timeSent of 0 counts as unknown, so no auto_move_time extra is added.
            moveTime?.let {
                intent.putExtra("auto_move_time", it)
            }
            // CLEAR_TOP is OR-ed into the flags set by createIntent rather than replacing them.
            intent.flags = intent.flags or Intent.FLAG_ACTIVITY_CLEAR_TOP
            chatActivity.startActivity(intent)
        }
    }
}
