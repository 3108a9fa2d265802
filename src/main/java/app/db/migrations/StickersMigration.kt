/*
 * Creates stickers, stickers_pack, file_hash and the base chat_bot table, along with their
 * indexes. isAndroidDb is computed once and, for each statement, picks between the
 * SupportSQLiteDatabase's own execSQL and the New Relic SQLiteInstrumentation helper; both
 * branches carry the same SQL. Every statement uses IF NOT EXISTS, so an object already present is
 * left as it is, even if its columns differ. MigrationRunner runs this step before
 * ChatBotColumnsMigration and EditMessagesMigration, which both alter the chat_bot table created
 * here.
 */
package app.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import android.database.sqlite.SQLiteDatabase
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation

@Instrumented
class StickersMigration(startVersion: Int, endVersion: Int) :
    Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        val isAndroidDb = ((database as Any) is SQLiteDatabase)
        // The foreign key ties each packId to a stickers_pack id. SQLite does not check the
        // reference when the table is created, which is why stickers can be created before
        // stickers_pack below. With foreign key enforcement on, deleting a pack also deletes its
        // stickers.
        if (!isAndroidDb) {
            // All eleven columns are required and none has a default, so every insert must supply
            // each one. createdAt and updatedAt are stored as TEXT.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `stickers` (" +
                        "`id` TEXT NOT NULL, " +
                        "`packId` TEXT NOT NULL, " +
                        "`createdAt` TEXT NOT NULL, " +
                        "`isActive` INTEGER NOT NULL, " +
                        "`isAnimated` INTEGER NOT NULL, " +
                        "`name` TEXT NOT NULL, " +
                        "`stickerUrl` TEXT NOT NULL," +
                        "`tags` TEXT NOT NULL, " +
                        "`updatedAt` TEXT NOT NULL, " +
                        "`iconStoragePath` TEXT NOT NULL, " +
                        "PRIMARY KEY(`id`)," +
                        "FOREIGN KEY(`packId`) REFERENCES `stickers_pack` (`id`) ON DELETE CASCADE" +
                        ")"
            )
        } else {
            SQLiteInstrumentation.execSQL(
                (database as Any) as SQLiteDatabase,
                "CREATE TABLE IF NOT EXISTS `stickers` (" +
                        "`id` TEXT NOT NULL, " +
                        "`packId` TEXT NOT NULL, " +
                        "`createdAt` TEXT NOT NULL, " +
                        "`isActive` INTEGER NOT NULL, " +
                        "`isAnimated` INTEGER NOT NULL, " +
                        "`name` TEXT NOT NULL, " +
                        "`stickerUrl` TEXT NOT NULL," +
                        "`tags` TEXT NOT NULL, " +
                        "`updatedAt` TEXT NOT NULL, " +
                        "`iconStoragePath` TEXT NOT NULL, " +
                        "PRIMARY KEY(`id`)," +
                        "FOREIGN KEY(`packId`) REFERENCES `stickers_pack` (`id`) ON DELETE CASCADE" +
                        ")"
            )
        }
        // This index and the next one must follow the stickers statement because they name that
        // table.
        if (!isAndroidDb) {
            database.execSQL(
                "CREATE INDEX IF NOT EXISTS `index_stickers_name` ON `stickers` (`name`)"
            )
        } else {
            SQLiteInstrumentation.execSQL(
                (database as Any) as SQLiteDatabase,
                "CREATE INDEX IF NOT EXISTS `index_stickers_name` ON `stickers` (`name`)"
            )
        }
        // Lets queries by pack, including the cascade's search for a deleted pack's stickers, use
        // an index instead of scanning stickers.
        if (!isAndroidDb) {
            database.execSQL(
                "CREATE INDEX IF NOT EXISTS `index_stickers_packId` ON `stickers` (`packId`)"
            )
        } else {
            SQLiteInstrumentation.execSQL(
                (database as Any) as SQLiteDatabase,
                "CREATE INDEX IF NOT EXISTS `index_stickers_packId` ON `stickers` (`packId`)"
            )
        }
        // stickers_pack has no foreign keys, and every column is required with no default.
        // packSize is stored as TEXT, not as a number.
        if (!isAndroidDb) {
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `stickers_pack` (" +
                        "`id` TEXT NOT NULL, " +
                        "`createdAt` TEXT NOT NULL, " +
                        "`iconUrl` TEXT NOT NULL, " +
                        "`isActive` INTEGER NOT NULL, " +
                        "`name` TEXT NOT NULL, " +
                        "`updatedAt` TEXT NOT NULL, " +
                        "`iconStoragePath` TEXT NOT NULL, " +
                        "`isDefault` INTEGER NOT NULL, " +
                        "`packSize` TEXT NOT NULL, " +
                        "`isDownloaded` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`id`))"
            )
        } else {
            SQLiteInstrumentation.execSQL(
                (database as Any) as SQLiteDatabase,
                "CREATE TABLE IF NOT EXISTS `stickers_pack` (" +
                        "`id` TEXT NOT NULL, " +
                        "`createdAt` TEXT NOT NULL, " +
                        "`iconUrl` TEXT NOT NULL, " +
                        "`isActive` INTEGER NOT NULL, " +
                        "`name` TEXT NOT NULL, " +
                        "`updatedAt` TEXT NOT NULL, " +
                        "`iconStoragePath` TEXT NOT NULL, " +
                        "`isDefault` INTEGER NOT NULL, " +
                        "`packSize` TEXT NOT NULL, " +
                        "`isDownloaded` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`id`))"
            )
        }
        // Maps one hash to one messageUuid. The primary key rejects a second row for the same
        // hash.
        if (!isAndroidDb) {
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `file_hash` (" +
                        "`hash` TEXT NOT NULL, " +
                        "`messageUuid` TEXT NOT NULL, " +
                        "PRIMARY KEY(`hash`))"
            )
        } else {
            SQLiteInstrumentation.execSQL(
                (database as Any) as SQLiteDatabase,
                "CREATE TABLE IF NOT EXISTS `file_hash` (" +
                        "`hash` TEXT NOT NULL, " +
                        "`messageUuid` TEXT NOT NULL, " +
                        "PRIMARY KEY(`hash`))"
            )
        }
        // Enforces the same one-row-per-hash rule as the primary key, on the same column.
        if (!isAndroidDb) {
            database.execSQL(
                "CREATE UNIQUE INDEX IF NOT EXISTS `index_file_hash_hash` ON `file_hash` (`hash`)"
            )
        } else {
            SQLiteInstrumentation.execSQL(
                (database as Any) as SQLiteDatabase,
                "CREATE UNIQUE INDEX IF NOT EXISTS `index_file_hash_hash` ON `file_hash` (`hash`)"
            )
        }
        // Only the base columns exist here. ChatBotColumnsMigration adds media_thumbnail,
        // conversationJID and the others, and EditMessagesMigration adds messageDirection.
        // timestamp is TEXT, so ordering compares strings: '9' sorts after '10' unless values are
        // padded to equal length.
        if (!isAndroidDb) {
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `chat_bot` (" +
                        "`messageId` TEXT NOT NULL, " +
                        "`body` TEXT NOT NULL, " +
                        "`status` INTEGER NOT NULL, " +
                        "`type` INTEGER NOT NULL, " +
                        "`timestamp` TEXT NOT NULL, " +
                        "PRIMARY KEY(`messageId`))"
            )
        } else {
            // The schema matches the branch above. status is NOT NULL, which the status-based
            // updates in EditMessagesMigration rely on to give every row a direction.
            SQLiteInstrumentation.execSQL(
                (database as Any) as SQLiteDatabase,
                "CREATE TABLE IF NOT EXISTS `chat_bot` (" +
                        "`messageId` TEXT NOT NULL, " +
                        "`body` TEXT NOT NULL, " +
                        "`status` INTEGER NOT NULL, " +
                        "`type` INTEGER NOT NULL, " +
                        "`timestamp` TEXT NOT NULL, " +
                        "PRIMARY KEY(`messageId`))"
            )
        }
    }
}
