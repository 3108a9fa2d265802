package app.chat

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.chatbot.ChatBotMessage
import chatbot.ChatItem
import database.ChatSummary

@Dao
interface ChatDao {
    /**
     * Returns one page of non-bot-conversation chats, newest first; offset and limit set the page.
     */
    @Query("SELECT ch.* FROM chat ch WHERE ch.bot_message_id !=null AND ch.conversation_type != 1 GROUP BY ch.conversation_id,ch.id ORDER BY ch.created_at DESC LIMIT :limit OFFSET :offset")
    fun getChats(offset: Int, limit: Int): List<ChatItem>

    /**
     * Counts distinct bot message ids in one conversation, skipping empty strings.
     */
    @Query("SELECT Count(DISTINCT(chat.bot_message_id)) FROM chat  WHERE chat.conversation_id = :conversationId AND chat.bot_message_id != null AND chat.bot_message_id != ''")
    fun countChats(conversationId: Int): Int

    /**
     * Returns any one matching row, or null when the conversation has none.
     */
    @Query("SELECT * FROM chat WHERE conversation_id = :conversationId AND chat.bot_message_id != null AND chat.bot_message_id != '' LIMIT 1")
    fun getChatSummary(conversationId: Int): ChatSummary?

    @Query("SELECT conversationType FROM chat_bot WHERE messageId = :messageId LIMIT 1")
    fun findConversationId(messageId: String?): Int?

    @Query("SELECT * FROM chat WHERE conversation_id=0 AND conversation_type = 1 AND bot_message_id !=null AND jid != null AND jid != 'SpamMessages' OR conversation_id=1 AND conversation_type = 1 AND bot_message_id !=null AND jid != null AND jid != 'ROOT_NOTIFICATIONS' OR conversation_id=0 AND conversation_type = 1 AND bot_message_id =null ORDER BY created_at DESC LIMIT :limit")
    fun getBotChatsByPaged(
        page: Int,
        conversationId: Long,
        limit: Int
    ): List<ChatBotMessage>

    /**
     * A message whose key already exists replaces the stored row rather than failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertChat(chat: ChatBotMessage)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateChat(chat: ChatBotMessage)

    /**
     * Removes bot messages from every conversation.
     */
    @Query("DELETE FROM chat_bot")
    suspend fun deleteAllChats()

    @Query("DELETE FROM chat_bot WHERE conversationId = :conversationId")
    suspend fun deleteAllChatsByConversation(conversationId: Int)
}
