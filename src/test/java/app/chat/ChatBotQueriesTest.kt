package app.chat

import androidx.room.driver.SupportSQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import app.chatbot.ChatBotMessage
import app.db.migrations.VelvilixDatabaseSchemaDelegate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Chat bot history: older messages are paged oldest first, the newest type and a message's conversation are looked up, one conversation is cleared. */
@RunWith(RobolectricTestRunner::class)
class ChatBotQueriesTest {
    private fun msg(id: String, type: Int, time: String, conversation: Int = 1) =
        ChatBotMessage(id, "body $id", 0, type, time, conversationJID = "bot", conversationType = conversation, messageDirection = 0)

    @Test
    fun historyIsPagedLookedUpAndCleared() {
        val callback = object : SupportSQLiteOpenHelper.Callback(9) {
            override fun onCreate(db: SupportSQLiteDatabase) =
                VelvilixDatabaseSchemaDelegate(null).createAllTables(SupportSQLiteConnection(db))
            override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }
        val config = SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication())
            .name(null).callback(callback).build()
        val db = SupportSQLiteConnection(FrameworkSQLiteOpenHelperFactory().create(config).writableDatabase)
        val insert = ChatBotInsertAdapter()
        listOf(msg("m1", 1, "1"), msg("m2", 2, "2"), msg("m4", 4, "4"), msg("m5", 5, "5"), msg("m3", 3, "3", 2))
            .forEach { insert.insert(db, it) }

        @Suppress("UNCHECKED_CAST")
        val page = RecentMessageHistory(1, 3, 6L).invoke(db) as List<ChatBotMessage>
        assertEquals(listOf("m2", "m4", "m5"), page.map { it.messageId })
        assertEquals("body m4", page[1].body)
        assertEquals(5, LatestMessageType(1).invoke(db))
        assertEquals(2, ChatLookupHandler("m3", 0).invoke(db))
        assertNull(ChatLookupHandler("nope", 0).invoke(db))

        DeleteMessagesByType(1).invoke(db)
        assertEquals(0, (RecentMessageHistory(1, 10, 9L).invoke(db) as List<*>).size)
        assertEquals(3, LatestMessageType(2).invoke(db))
    }
}
