/*
 * Implements the chatbot message repository by forwarding every call to ChatDao with its arguments
 * unchanged and returning the DAO's result as is. It keeps no state of its own, so threading,
 * ordering and query rules are whatever ChatDao applies.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.data

import app.chatbot.VelvilixChatBotAttachmentModelDTO as ChatBotAttachment
import app.chatbot.ChatBotMessage
import kotlinx.coroutines.flow.Flow
import app.chat.ChatDao

/**
 * The DAO is injected through the constructor and is the only collaborator.
 */
class VelvilixChatBotDBRepositoryImpl(
    private val velvilixChatBotDao: ChatDao
) : VelvilixChatBotDBRepository {
    override suspend fun insertChat(velvilixChatBotEntity: ChatBotMessage) {
        velvilixChatBotDao.insertChat(velvilixChatBotEntity)
    }

    override suspend fun updateChat(velvilixChatBotEntity: ChatBotMessage) {
        velvilixChatBotDao.updateChat(velvilixChatBotEntity)
    }

    override suspend fun deleteAllChats() {
        velvilixChatBotDao.deleteAllChats()
    }

    /**
     * The type of the newest message of this conversation type.
     */
    override suspend fun getLastChatType(conversationType:Int): Int {
        return velvilixChatBotDao.countChats(conversationType)
    }

    override suspend fun deleteAllChatsByConversation(conversationType:Int) {
        velvilixChatBotDao.deleteAllChatsByConversation(conversationType)
    }

    /**
     * Passes the conversation and message type straight to getChats and returns its list without
     * filtering or mapping.
     */
    override fun getVelvilixAIAttachment(
        conversationType:Int,
        messageType: Int): List<ChatBotAttachment> = velvilixChatBotDao.getChats(conversationType,messageType)

    /**
     * Paging is left entirely to the DAO; the timestamp and limit are passed in the same order.
     */
    override fun getBotChatsByPaged(
        conversationType: Int,
        timeStamp: Long,
        maxMessageLimit: Int
    ): List<ChatBotMessage> = velvilixChatBotDao.getBotChatsByPaged(conversationType, timeStamp, maxMessageLimit)

    /**
     * A null messageId is passed to the DAO unchanged.
     */
    override suspend fun getConversationTypeByMessageId(messageId: String?): Int? = velvilixChatBotDao.findConversationId(messageId)

    /**
     * Returns the DAO's Flow directly, so it is not a suspend call.
     */
    override fun getLastBotChatByConversationType(conversationType: Int): Flow<ChatBotMessage?> {
        return velvilixChatBotDao.getChatSummary(conversationType)
    }
}
