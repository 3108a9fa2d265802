package app.chat

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.chatbot.VelvilixChatBotAttachmentModelDTO as ChatBotAttachment
import app.chatbot.ChatBotMessage
import kotlinx.coroutines.flow.Flow

@Dao
interface ChatDao {
    /**
     * The stored media messages of one bot conversation type with one message type (the query of
     * the generated implementation).
     */
    @Query("SELECT messageId, relativeFilePath, media_thumbnail, body FROM chat_bot WHERE conversationType = :conversationType AND type = :messageType")
    fun getChats(conversationType: Int, messageType: Int): List<ChatBotAttachment>

    /**
     * The type of the newest message of one bot conversation type.
     */
    @Query("SELECT type FROM chat_bot WHERE conversationType = :conversationType ORDER BY timestamp DESC LIMIT 1")
    fun countChats(conversationType: Int): Int

    /**
     * The newest message of one bot conversation type, again on each change of chat_bot; null
     * while there is none.
     */
    @Query("SELECT * FROM chat_bot WHERE conversationType = :conversationType ORDER BY timestamp DESC LIMIT 1")
    fun getChatSummary(conversationType: Int): Flow<ChatBotMessage?>

    @Query("SELECT conversationType FROM chat_bot WHERE messageId = :messageId LIMIT 1")
    fun findConversationId(messageId: String?): Int?

    /**
     * Up to limit messages of one bot conversation type older than timeStamp, oldest first.
     */
    @Query("SELECT * FROM (  SELECT * FROM chat_bot Where conversationType = :conversationType AND timestamp < :timeStamp ORDER BY timestamp DESC LIMIT :limit) t1 ORDER BY timestamp ASC")
    fun getBotChatsByPaged(
        conversationType: Int,
        timeStamp: Long,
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

    @Query("DELETE FROM chat_bot WHERE conversationType = :conversationType")
    suspend fun deleteAllChatsByConversation(conversationType: Int)
}
