/*
 * Contract for storing and querying chatbot messages and attachments, mostly keyed by an integer
 * conversation type; writes and single-value lookups suspend, list reads are plain functions, and
 * the latest-message read returns a Flow.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.data

import app.chatbot.VelvilixChatBotAttachmentModelDTO as ChatBotAttachment
import app.chatbot.ChatBotMessage
import kotlinx.coroutines.flow.Flow

interface VelvilixChatBotDBRepository {
    suspend fun insertChat(velvilixChatBotEntity: ChatBotMessage)
    suspend fun updateChat(velvilixChatBotEntity: ChatBotMessage)
    suspend fun deleteAllChats()
    /**
     * The type of the newest message of the given conversation type.
     */
    suspend fun getLastChatType(conversationType:Int): Int
    suspend fun deleteAllChatsByConversation(conversationType:Int)
    fun getVelvilixAIAttachment(conversationId: Int, messageType: Int): List<ChatBotAttachment>

    fun getBotChatsByPaged(conversationType: Int, timeStamp: Long, maxMessageLimit: Int): List<ChatBotMessage>
    /**
     * Both the message id and the result may be null, so callers must handle a missing or unknown
     * message.
     */
    suspend fun getConversationTypeByMessageId(messageId:String?): Int?
    fun getLastBotChatByConversationType(conversationType: Int): Flow<ChatBotMessage?>
}
