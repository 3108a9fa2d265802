package app.chat

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement
import app.chatbot.ChatBotMessage

/**
 * Room's generated implementation of ChatDao (the insert adapter that its insert lambda runs on
 * the caller's connection).
 */
class ChatDao_Impl(private val __db: RoomDatabase) {
    val insertAdapter: EntityInsertAdapter<ChatBotMessage> = object : EntityInsertAdapter<ChatBotMessage>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `chat_bot` (`messageId`,`body`,`status`,`type`,`timestamp`,`media_thumbnail`,`isDownloadPending`,`conversationJID`,`conversationType`,`relativeFilePath`,`caption`,`messageDirection`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: ChatBotMessage) {
            statement.bindText(1, entity.messageId)
            statement.bindText(2, entity.body)
            statement.bindLong(3, entity.status.toLong())
            statement.bindLong(4, entity.type.toLong())
            statement.bindText(5, entity.timeStamp)
            statement.bindText(6, entity.mediaThumbnail)
            statement.bindLong(7, entity.fileTransferStatus.toLong())
            statement.bindText(8, entity.conversationJID)
            statement.bindLong(9, entity.conversationType.toLong())
            statement.bindText(10, entity.filePath)
            statement.bindText(11, entity.messageCaption)
            statement.bindLong(12, entity.messageDirection.toLong())
        }
    }
}
