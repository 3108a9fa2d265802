/*
 * Creates two tables, favorite_sticker and web_devices_events, plus a unique index on
 * web_devices_events.messageId. Each statement goes through SQLiteInstrumentation when the handle
 * is a platform SQLiteDatabase, and through execSQL otherwise. IF NOT EXISTS makes each step skip
 * an object that already exists.
 */
package app.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import android.database.sqlite.SQLiteDatabase
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation

@Instrumented
class FavoriteStickerMigration(startVersion: Int, endVersion: Int) :
    Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        val isAndroidDb = ((database as Any) is SQLiteDatabase)
        // stickerUrl is the key, so there is at most one favorite per sticker URL, and packName
        // and name may be null. createdAt has no default, so every insert must supply it, while
        // isAnimated and iconStoragePath fall back to 0 and ''.
        if (!isAndroidDb) {
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `favorite_sticker` (" +
                        "`stickerUrl` TEXT NOT NULL, " +
                        "`packId` TEXT NOT NULL, " +
                        "`packName` TEXT, " +
                        "`isAnimated` INTEGER NOT NULL DEFAULT 0, " +
                        "`name` TEXT, " +
                        "`iconStoragePath` TEXT NOT NULL DEFAULT '', " +
                        "`createdAt` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`stickerUrl`))"
            )
        } else {
            SQLiteInstrumentation.execSQL(
                (database as Any) as SQLiteDatabase,
                "CREATE TABLE IF NOT EXISTS `favorite_sticker` (" +
                        "`stickerUrl` TEXT NOT NULL, " +
                        "`packId` TEXT NOT NULL, " +
                        "`packName` TEXT, " +
                        "`isAnimated` INTEGER NOT NULL DEFAULT 0, " +
                        "`name` TEXT, " +
                        "`iconStoragePath` TEXT NOT NULL DEFAULT '', " +
                        "`createdAt` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`stickerUrl`))"
            )
        }
        // Stores each messagePacket as text under its messageId, one row per id.
        if (!isAndroidDb) {
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `web_devices_events` (" +
                        "`messageId` TEXT NOT NULL, " +
                        "`messagePacket` TEXT NOT NULL, " +
                        "PRIMARY KEY(`messageId`))"
            )
        } else {
            SQLiteInstrumentation.execSQL(
                (database as Any) as SQLiteDatabase,
                "CREATE TABLE IF NOT EXISTS `web_devices_events` (" +
                        "`messageId` TEXT NOT NULL, " +
                        "`messagePacket` TEXT NOT NULL, " +
                        "PRIMARY KEY(`messageId`))"
            )
        }
        // The index covers the same column as the primary key, so it also rejects a second row
        // with an existing messageId. It must follow the table statement, which it names.
        if (!isAndroidDb) {
            database.execSQL(
                "CREATE UNIQUE INDEX IF NOT EXISTS `index_web_devices_events_messageId` ON `web_devices_events` (`messageId`)"
            )
        } else {
            SQLiteInstrumentation.execSQL(
                (database as Any) as SQLiteDatabase,
                "CREATE UNIQUE INDEX IF NOT EXISTS `index_web_devices_events_messageId` ON `web_devices_events` (`messageId`)"
            )
        }
    }
}
