/*
 * Creates channel_archive, which holds one startId and endId pair per channel_jid, and then a
 * unique index on channel_jid. isAndroidDb is read once and, for both statements, picks between
 * calling execSQL directly and going through the New Relic SQLiteInstrumentation helper.
 */
package app.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import android.database.sqlite.SQLiteDatabase
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation

@Instrumented
class ChannelArchiveMigration(startVersion: Int, endVersion: Int) : Migration(
    startVersion,
    endVersion
) {
    override fun migrate(database: SupportSQLiteDatabase) {
        val isAndroidDb = ((database as Any) is SQLiteDatabase)
        if (!isAndroidDb) {
            // Both ids are text and required, so each row must carry both values.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `channel_archive` (" +
                        "`channel_jid` TEXT NOT NULL, " +
                        "`startId` TEXT NOT NULL, " +
                        "`endId` TEXT NOT NULL, " +
                        "PRIMARY KEY(`channel_jid`))"
            )
        } else {
            SQLiteInstrumentation.execSQL(
                (database as Any) as SQLiteDatabase,
                "CREATE TABLE IF NOT EXISTS `channel_archive` (" +
                        "`channel_jid` TEXT NOT NULL, " +
                        "`startId` TEXT NOT NULL, " +
                        "`endId` TEXT NOT NULL, " +
                        "PRIMARY KEY(`channel_jid`))"
            )
        }
        // The index must follow the table statement because it names channel_archive. It covers
        // the primary key column, so a second row with the same channel_jid is rejected.
        if (!isAndroidDb) {
            database.execSQL(
                "CREATE UNIQUE INDEX IF NOT EXISTS `index_channel_archive_channel_jid` ON `channel_archive` (`channel_jid`)"
            )
        } else {
            SQLiteInstrumentation.execSQL(
                (database as Any) as SQLiteDatabase,
                "CREATE UNIQUE INDEX IF NOT EXISTS `index_channel_archive_channel_jid` ON `channel_archive` (`channel_jid`)"
            )
        }
    }
}
