/*
 * Extends the existing chat_bot table with six columns, fills conversationJID on every row with
 * the chat bot JID, and then adds three indexes. isAndroidDb is picked once and decides, for each
 * statement, whether it goes straight to the SupportSQLiteDatabase or through
 * SQLiteInstrumentation. The order matters: the columns must exist before the UPDATE writes
 * conversationJID and before the indexes name conversationType and conversationJID. chat_bot
 * itself, with its timestamp column, must already exist.
 */
package app.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import android.database.sqlite.SQLiteDatabase
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation
import app.config3.CommunicationUrlHolder

@Instrumented
class ChatBotColumnsMigration(startVersion: Int, endVersion: Int) :
    Migration(startVersion, endVersion) {
    /**
     * Unlike the CREATE ... IF NOT EXISTS steps, ADD COLUMN has no existence guard. This method
     * therefore fails with a duplicate column error when it runs on a table that already has any
     * of these columns.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        // The chat bot's own JID fills conversationJID
        val conversationJid: String = CommunicationUrlHolder.ConversationInfo.chatbotJid
        val isAndroidDb = ((database as Any) is SQLiteDatabase)
        // SQLite accepts NOT NULL on an added column only when a non-null default is given. The ''
        // and 0 defaults also become the value for every existing row.
        if (!isAndroidDb) {
            database.execSQL(
                "ALTER TABLE `chat_bot` ADD COLUMN `media_thumbnail` TEXT NOT NULL DEFAULT ''"
            )
        } else {
            SQLiteInstrumentation.execSQL(
                (database as Any) as SQLiteDatabase,
                "ALTER TABLE `chat_bot` ADD COLUMN `media_thumbnail` TEXT NOT NULL DEFAULT ''"
            )
        }
        if (!isAndroidDb) {
            database.execSQL(
                "ALTER TABLE `chat_bot` ADD COLUMN `isDownloadPending` INTEGER NOT NULL DEFAULT 0"
            )
        } else {
            SQLiteInstrumentation.execSQL(
                (database as Any) as SQLiteDatabase,
                "ALTER TABLE `chat_bot` ADD COLUMN `isDownloadPending` INTEGER NOT NULL DEFAULT 0"
            )
        }
        if (!isAndroidDb) {
            database.execSQL("ALTER TABLE `chat_bot` ADD COLUMN `conversationJID` TEXT NOT NULL DEFAULT ''")
        } else {
            SQLiteInstrumentation.execSQL(
                (database as Any) as SQLiteDatabase,
                "ALTER TABLE `chat_bot` ADD COLUMN `conversationJID` TEXT NOT NULL DEFAULT ''"
            )
        }
        if (!isAndroidDb) {
            database.execSQL(
                "ALTER TABLE `chat_bot` ADD COLUMN `conversationType` INTEGER NOT NULL DEFAULT 0"
            )
        } else {
            SQLiteInstrumentation.execSQL(
                (database as Any) as SQLiteDatabase,
                "ALTER TABLE `chat_bot` ADD COLUMN `conversationType` INTEGER NOT NULL DEFAULT 0"
            )
        }
        if (!isAndroidDb) {
            database.execSQL(
                "ALTER TABLE `chat_bot` ADD COLUMN `relativeFilePath` TEXT NOT NULL DEFAULT ''"
            )
        } else {
            SQLiteInstrumentation.execSQL(
                (database as Any) as SQLiteDatabase,
                "ALTER TABLE `chat_bot` ADD COLUMN `relativeFilePath` TEXT NOT NULL DEFAULT ''"
            )
        }
        if (!isAndroidDb) {
            database.execSQL("ALTER TABLE `chat_bot` ADD COLUMN `caption` TEXT NOT NULL DEFAULT ''")
        } else {
            SQLiteInstrumentation.execSQL(
                (database as Any) as SQLiteDatabase,
                "ALTER TABLE `chat_bot` ADD COLUMN `caption` TEXT NOT NULL DEFAULT ''"
            )
        }
        // Single quotes are doubled so the value stays inside the SQL string literal
        val sql = StringBuilder().append("UPDATE `chat_bot` SET `conversationJID` = '").append(conversationJid.replace("'", "''")).append("'").toString()
        // The UPDATE has no WHERE clause, so every existing row gets the same value. Example: a
        // JID of a'b is sent as SET `conversationJID` = 'a''b'.
        if (!isAndroidDb) {
            database.execSQL(sql)
        } else {
            SQLiteInstrumentation.execSQL((database as Any) as SQLiteDatabase, sql)
        }
        if (!isAndroidDb) {
            database.execSQL(
                "CREATE INDEX IF NOT EXISTS `index_chat_bot_conversationType` ON `chat_bot` (`conversationType`)"
            )
        } else {
            SQLiteInstrumentation.execSQL(
                (database as Any) as SQLiteDatabase,
                "CREATE INDEX IF NOT EXISTS `index_chat_bot_conversationType` ON `chat_bot` (`conversationType`)"
            )
        }
        // timestamp comes from the base chat_bot table, where it is TEXT, so this index orders
        // values as strings.
        if (!isAndroidDb) {
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_chat_bot_timestamp` ON `chat_bot` (`timestamp`)")
        } else {
            SQLiteInstrumentation.execSQL(
                (database as Any) as SQLiteDatabase,
                "CREATE INDEX IF NOT EXISTS `index_chat_bot_timestamp` ON `chat_bot` (`timestamp`)"
            )
        }
        // This index is created after the UPDATE, so it is built once over the filled values
        // instead of being maintained row by row during the update.
        if (!isAndroidDb) {
            database.execSQL(
                "CREATE INDEX IF NOT EXISTS `index_chat_bot_conversationJID` ON `chat_bot` (`conversationJID`)"
            )
        } else {
            SQLiteInstrumentation.execSQL(
                (database as Any) as SQLiteDatabase,
                "CREATE INDEX IF NOT EXISTS `index_chat_bot_conversationJID` ON `chat_bot` (`conversationJID`)"
            )
        }
    }
}
