/*
 * Creates the edit_messages_ids table and its unique index, adds messageDirection to chat_bot, and
 * then sets that column on every row from its status. The schema statements go either straight to
 * execSQL or through SQLiteInstrumentation, depending on isAndroidDb. The two row updates always
 * use the SupportSQLiteDatabase update call.
 */
package app.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation

@Instrumented
class EditMessagesMigration(startVersion: Int, endVersion: Int) : Migration(
    startVersion,
    endVersion
) {
    override fun migrate(database: SupportSQLiteDatabase) {
        val isAndroidDb = ((database as Any) is SQLiteDatabase)
        // Keeps one row per editMsgId, each with a lastEditMsgId and a required integer msgTime.
        if (!isAndroidDb) {
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `edit_messages_ids` " +
                        "(`editMsgId` TEXT NOT NULL, " +
                        "`lastEditMsgId` TEXT NOT NULL, " +
                        "`msgTime` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`editMsgId`))"
            )
        } else {
            SQLiteInstrumentation.execSQL(
                (database as Any) as SQLiteDatabase,
                "CREATE TABLE IF NOT EXISTS `edit_messages_ids` " +
                        "(`editMsgId` TEXT NOT NULL, " +
                        "`lastEditMsgId` TEXT NOT NULL, " +
                        "`msgTime` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`editMsgId`))"
            )
        }
        if (!isAndroidDb) {
            database.execSQL(
                "CREATE UNIQUE INDEX IF NOT EXISTS `index_edit_messages_ids_editMsgId` " +
                        "ON `edit_messages_ids` (`editMsgId`)"
            )
        } else {
            SQLiteInstrumentation.execSQL(
                (database as Any) as SQLiteDatabase,
                "CREATE UNIQUE INDEX IF NOT EXISTS `index_edit_messages_ids_editMsgId` " +
                        "ON `edit_messages_ids` (`editMsgId`)"
            )
        }
        // The column needs a non-null default because SQLite rejects NOT NULL on an added column
        // without one. The 0 lasts only until the updates below overwrite it.
        if (!isAndroidDb) {
            database.execSQL(
                "ALTER TABLE `chat_bot` ADD COLUMN `messageDirection` INTEGER NOT NULL DEFAULT 0"
            )
        } else {
            SQLiteInstrumentation.execSQL(
                (database as Any) as SQLiteDatabase,
                "ALTER TABLE `chat_bot` ADD COLUMN `messageDirection` INTEGER NOT NULL DEFAULT 0"
            )
        }
        // The two WHERE clauses are complements over status, so every row with a non-null status
        // ends with 1 or 2. Example: status 12 gets 1, and status 3 gets 2.
        val incomingValues = ContentValues().apply {
            put("messageDirection", 1)
        }
        database.update(
            "chat_bot", SQLiteDatabase.CONFLICT_NONE, incomingValues,
            "status IN (0,12,13,14,15,16,18)", null
        )
        val outgoingValues = ContentValues().apply {
            put("messageDirection", 2)
        }
        // This update matches on status, not on messageDirection, so the first update's writes do
        // not change which rows it touches. The order of the two updates therefore does not
        // matter.
        database.update(
            "chat_bot", SQLiteDatabase.CONFLICT_NONE, outgoingValues,
            "status NOT IN (0,12,13,14,15,16,18)", null
        )
    }
}
